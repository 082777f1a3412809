// Small stand-in for FirebaseUI Auth (no registry serves a working package for this build), written
// from the app's calls: AuthUI.getInstance(app), IdpConfig.PhoneBuilder and the sign-in intent
// builder. It is not a sign-in service: the intent it builds names no screen (it opens nothing, and
// nothing in it signs anyone in); a signed-in user only comes from FirebaseAuth's own stand-in call.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "extra_providers";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_LOGO = "extra_logo";
    public static final String PHONE_PROVIDER = "phone";

    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    public static AuthUI getInstance(FirebaseApp app) {
        return new AuthUI(app);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** One sign-in provider and its settings. */
    public static class IdpConfig {
        private final String providerId;
        private final Bundle params;

        IdpConfig(String providerId, Bundle params) {
            this.providerId = providerId;
            this.params = params;
        }

        /** Phone sign-in settings: the allowed countries and the number shown at first. */
        public static final class PhoneBuilder {
            static final String ALLOWED_COUNTRIES = "allowlist_countries";
            static final String COUNTRY_ISO = "extra_country_iso";
            static final String NATIONAL_NUMBER = "extra_national_number";

            private final Bundle params = new Bundle();

            // countries as ISO codes ("br") or dialing codes ("+55")
            public PhoneBuilder setAllowedCountries(List<String> countries) {
                if (countries == null || countries.isEmpty()) {
                    throw new IllegalArgumentException("Invalid argument: Only non-empty allowlists are valid.");
                }
                params.putStringArrayList(ALLOWED_COUNTRIES, new ArrayList<>(countries));
                return this;
            }

            public PhoneBuilder setDefaultNumber(String iso, String number) {
                if (params.containsKey(COUNTRY_ISO) || params.containsKey(NATIONAL_NUMBER)) {
                    throw new IllegalStateException("Cannot overwrite previously set phone number");
                }
                if (iso == null || iso.length() != 2) {
                    throw new IllegalStateException("Invalid country iso: " + iso);
                }
                params.putString(COUNTRY_ISO, iso);
                params.putString(NATIONAL_NUMBER, number);
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(PHONE_PROVIDER, new Bundle(params));
            }
        }
    }

    /** Collects the providers, theme and logo of the sign-in screen. */
    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int theme;
        private int logo;

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        // each provider may be given once
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            if (idpConfigs == null) {
                throw new NullPointerException("idpConfigs cannot be null");
            }
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                for (IdpConfig added : providers) {
                    if (added.providerId.equals(config.providerId)) {
                        throw new IllegalArgumentException("Each provider can only be set once. "
                                + config.providerId + " was set twice.");
                    }
                }
                providers.add(config);
            }
            return this;
        }

        // The theme must be a style resource. The intent stays inside the app's package.
        public Intent build() {
            Context context = app.getApplicationContext();
            try {
                if (!"style".equals(context.getResources().getResourceTypeName(theme))) {
                    throw new IllegalArgumentException("theme identifier is unknown or not a style definition");
                }
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException("theme identifier is unknown or not a style definition", e);
            }
            Bundle providerParams = new Bundle();
            for (IdpConfig config : providers) {
                providerParams.putBundle(config.providerId, config.params);
            }
            return new Intent(ACTION_SIGN_IN)
                    .setPackage(context.getPackageName())
                    .putExtra(EXTRA_PROVIDERS, providerParams)
                    .putExtra(EXTRA_THEME, theme)
                    .putExtra(EXTRA_LOGO, logo);
        }
    }
}
