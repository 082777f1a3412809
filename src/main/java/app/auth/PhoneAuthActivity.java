package app.auth;

import app.ui.tasks.SignInIntentFactory;

import app.util.text.HttpRequestBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.caltanor.core.enums.AuthProvider;
import com.caltanor.core.enums.LoginType;
import com.caltanor.core.model.UserProfile;

import app.util.CommonUtils;

import de.Unit;

import e4.Checks;

import ee.ArrayCollection;

import f4.PhoneNumbers;

import app.cart.ClientData;

import j.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jd.ProgressDialogHolder;

import k8.TutorialClickListener;

import app.recommendation.PreferenceStore;
import app.recommendation.TextFormats;

import app.analytics.PhoneErrorListener;
import app.analytics.PhoneSuccessListener;
import app.analytics.PreferenceHolder;

import app.checkout.LoadingDialog;
import app.checkout.PhoneInputDialog;

import caltanor.fgl.com.cosmossupermercado.R;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;

import ne.Function1;
import ne.Function2;

import app.ui.callbacks.AlertDialogHelper;

import oe.Lambda;

import q8.DrawableTintHelper;

import sc.ApiClientHolder;

import uc.OrderApi;

import unnamed.StringBuilderHelper;

import we.StringChecks;

import x.StringJoiner;

import x3.AuthLauncher;

import y3.SignInParams;

/**
 * Phone login base. The server-chosen provider decides between the FirebaseUI flow and the in-app
 * phone dialog. After sign-in, the profile must have a name before savePhoneNumber is called.
 */
public abstract class PhoneAuthActivity extends BaseActivity {
    /**
     * Receives the Firebase phone number as returned, without the "+55" stripping applied to the
     * stored copies, or an empty string when it is null.
     */
    public abstract void savePhoneNumber(String phoneNumber);

    public final void showError(String message) {
        // A finishing activity cannot show dialogs, so the error is dropped entirely.
        if (this.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Erro!");
        builder.setMessage(message);
        AlertDialogHelper.showDialog$default(null, 3, builder, R.string.ok);
        // The toast repeats the dialog message; a failure here is only logged so that the alert
        // still stands.
        try {
            DrawableTintHelper.showToast(this, message);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void startPhoneLogin() {
        // false shows the loading dialog. The provider callback passes true to dismiss it before
        // branching, including on failure.
        this.setLoading(false);
        OrderApi orderApi = ApiClientHolder.instance.get();
        AppConfig2 appConfig2 = AppConfig.instance.getConfig().appConfig2;
        final class AuthProviderCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AuthProvider authProvider = (AuthProvider) o;
                PhoneAuthActivity.this.setLoading(true);
                if (authProvider != null) {
                    PhoneAuthActivity activity = PhoneAuthActivity.this;
                    switch (authProvider) {
                        case FIREBASE: {
                            // Only Brazilian numbers are allowed. Upper-casing leaves "+55"
                            // unchanged.
                            List countryCodes = TutorialClickListener.listOf("+55");
                            AuthLauncher.ProviderConfig[] providerArray = new AuthLauncher.ProviderConfig[1];
                            AuthLauncher.ProviderConfig.PhoneConfigBuilder phoneBuilder = new AuthLauncher.ProviderConfig.PhoneConfigBuilder();
                            // An allowlist and a blocklist cannot both be set on one phone config.
                            if (phoneBuilder.params.containsKey("blocklisted_countries")) {
                                throw new IllegalStateException("You can either allowlist or blocklist country codes for phone authentication.");
                            }
                            Checks.checkNotNull(countryCodes,
                                    String.format("Invalid argument: Only non-%s allowlists are valid. To specify no allowlist, do not call this method.",
                                    "null"));
                            boolean notEmpty = !countryCodes.isEmpty();
                            String emptyMessage = String.format("Invalid argument: Only non-%s allowlists are valid. To specify no allowlist, do not call this method.",
                                    "empty");
                            if (!notEmpty) {
                                throw new IllegalArgumentException(emptyMessage);
                            }
                            ArrayList<String> allowlist = new ArrayList<>();
                            for (String countryCode : (List<String>) countryCodes) {
                                allowlist.add(countryCode.toUpperCase(Locale.getDefault()));
                            }
                            phoneBuilder.params.putStringArrayList("allowlisted_countries", allowlist);
                            AppConfig2 config = AppConfig.instance.getConfig().appConfig2;
                            String nationalNumber = config.nationalNumber;
                            Bundle params = phoneBuilder.params;
                            // A default phone number may be set only once; any of these three keys
                            // already present aborts.
                            String[] phoneKeys = {"extra_phone_number", "extra_country_iso", "extra_national_number"};
                            for (int index = 0; index < 3; index++) {
                                if (params.containsKey(phoneKeys[index])) {
                                    throw new IllegalStateException("Cannot overwrite previously set phone number");
                                }
                            }
                            if (!PhoneNumbers.isValidIso("br")) {
                                throw new IllegalStateException("Invalid country iso: br");
                            }
                            // Pre-fills the country as "br" and the national number from the app
                            // config.
                            phoneBuilder.params.putString("extra_country_iso", "br");
                            phoneBuilder.params.putString("extra_national_number", nationalNumber);
                            providerArray[0] = phoneBuilder.build();
                            ArrayCollection providerCollection = new ArrayCollection<>(providerArray, true);
                            ArrayList idpConfigList = new ArrayList<>(providerCollection);
                            AuthLauncher launcher = AuthLauncher.forApp(FirebaseApp.getInstance());
                            ArrayList<AuthLauncher.ProviderConfig> idpConfigs = new ArrayList<>();
                            Set<String> supportedProviders = AuthLauncher.supportedProviders;
                            FirebaseApp firebaseApp = launcher.app;
                            Context appContext = firebaseApp.getApplicationContext();
                            Object[] formatArgs = new Object[0];
                            // The theme must resolve to a style resource. A missing resource is
                            // reported as the same IllegalArgumentException.
                            try {
                                if (!"style"
                                        .equals(appContext.getResources()
                                        .getResourceTypeName(R.style.FirebaseUITheme))) {
                                    String themeMessage = String.format("theme identifier is unknown or not a style definition",
                                            formatArgs);
                                    throw new IllegalArgumentException(themeMessage);
                                }
                            }
                            catch (Resources.NotFoundException exception) {
                                String themeMessage = String.format("theme identifier is unknown or not a style definition",
                                        formatArgs);
                                throw new IllegalArgumentException(themeMessage);
                            }
                            Checks.checkNotNull(idpConfigList, "idpConfigs cannot be null");
                            // Anonymous sign-in cannot be the only provider.
                            if (idpConfigList.size() == 1 && ((AuthLauncher.ProviderConfig) idpConfigList.get(0)).providerId.equals("anonymous")) {
                                throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
                            }
                            idpConfigs.clear();
                            // Providers are compared with contains, so an equal config given twice
                            // throws instead of being merged.
                            for (AuthLauncher.ProviderConfig oneIdpConfig : (ArrayList<AuthLauncher.ProviderConfig>) idpConfigList) {
                                if (idpConfigs.contains(oneIdpConfig)) {
                                    String duplicateMessage = StringJoiner.concat(StringBuilderHelper.create("Each provider can only be set once. "),
                                            oneIdpConfig.providerId, " was set twice.");
                                    throw new IllegalArgumentException(duplicateMessage);
                                }
                                idpConfigs.add(oneIdpConfig);
                            }
                            // Never true here, because exactly one phone config was added above.
                            if (idpConfigs.isEmpty()) {
                                idpConfigs.add(new AuthLauncher.ProviderConfig.DefaultBuilder().build());
                            }
                            Context launchContext = launcher.app.getApplicationContext();
                            String appName = launcher.app.getName();
                            SignInParams signInParams = new SignInParams(appName, idpConfigs, null,
                                    R.style.FirebaseUITheme, R.drawable.logo, null, null, true, true,
                                    false, false, false, null, null, null);
                            // 2424 is the request code checked in onActivityResult
                            activity.startActivityForResult(SignInIntentFactory.create(launchContext, KickoffActivity.class, signInParams), 2424);
                            break;
                        }
                        case NONE: {
                            // Any provider other than FIREBASE or NONE falls through with no UI,
                            // and the loading dialog is already dismissed.
                            LoginType type = LoginType.TELEPHONE;
                            PhoneSuccessListener callback = new PhoneSuccessListener(activity);
                            PhoneErrorListener onCancelCallback = new PhoneErrorListener(activity);
                            // In-app phone entry is used when the server configures no external
                            // provider.
                            new PhoneInputDialog(activity, "Digite seu Telefone", type, null, callback, onCancelCallback, null, 72).show();
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // A null provider means the provider request failed.
                    PhoneAuthActivity.this.showError("Falha na comunica\u00e7\u00e3o com o servidor.");
                }
                return Unit.INSTANCE;
            }

            public AuthProviderCallback() {
                super(1);
            }
        }
        orderApi.loadAuthProvider(appConfig2.providerUrl, new AuthProviderCallback());
    }

    // true dismisses the loading dialog, false shows it
    public final void setLoading(boolean loaded) {
        // Dismisses only a showing dialog. The false branch creates a new dialog each call and
        // replaces the holder reference.
        if (loaded) {
            Dialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = ProgressDialogHolder.currentDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        } else {
            (ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2)).setCancelable(false);
            // Showing a dialog on a finishing activity's window can fail, so this case is skipped.
            if (!isFinishing()) {
                LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Cancelled sign-ins and other request codes are ignored.
        if (requestCode == 2424 && resultCode == -1) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                String rawPhone = firebaseUser.getPhoneNumber();
                // After sanitizing, every "+55" is removed, so "+5511987654321" would be stored as
                // "11987654321". A missing number becomes "".
                String phoneNumber = StringChecks.replace$default(HttpRequestBuilder.sanitize(rawPhone == null ? "" : rawPhone), "+55", "", false, 4);
                // Creates the shared preference store on first use; the same check repeats before
                // each write.
                if (PreferenceHolder.preferences == null) {
                    AppContext appContext = AppContext.INSTANCE;
                    Context context = AppContext.getContext();
                    PreferenceHolder.preferences = new PreferenceStore(context);
                }
                PreferenceStore preferenceStore = PreferenceHolder.preferences;
                if (preferenceStore != null) {
                    preferenceStore.putBoolean("LOGGED", true);
                }
                if (PreferenceHolder.preferences == null) {
                    AppContext appContext = AppContext.INSTANCE;
                    Context context = AppContext.getContext();
                    PreferenceHolder.preferences = new PreferenceStore(context);
                }
                PreferenceStore preferenceStore2 = PreferenceHolder.preferences;
                if (preferenceStore2 != null) {
                    preferenceStore2.putString("TELEFONE1", phoneNumber);
                }
                ClientData clientData = ClientData.Companion.getInstance();
                String clientPhone = firebaseUser.getPhoneNumber();
                // Unlike the stored preference, ClientData gets null rather than "" when Firebase
                // has no number.
                clientData.phoneNumber = clientPhone == null ? null : StringChecks.replace$default(HttpRequestBuilder.sanitize(clientPhone), "+55", "", false, 4);
                OrderApi orderApi = ApiClientHolder.instance.get();
                String profilePhone = firebaseUser.getPhoneNumber();
                final class ProfileLoadedCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        UserProfile profile = (UserProfile) o;
                        String error = (String) o1;
                        String currentName = "";
                        // A loaded, non-blank name skips the dialog. An error, a null profile or a
                        // blank name all fall through to the name prompt.
                        if (error == null) {
                            String loadedName;
                            if (profile == null) {
                                loadedName = null;
                            } else {
                                loadedName = profile.getName();
                            }
                            if (loadedName != null && !StringChecks.isBlank(loadedName)) {
                                UserProfile.Companion.getCurrent().setName(profile != null ? profile.getName() : null);
                                PhoneAuthActivity activity = PhoneAuthActivity.this;
                                String userPhone = firebaseUser.getPhoneNumber();
                                // currentName is still "" at this point, so a missing number
                                // becomes an empty string.
                                activity.savePhoneNumber(userPhone != null ? userPhone : currentName);
                                return Unit.INSTANCE;
                            }
                        }
                        PhoneAuthActivity activity = PhoneAuthActivity.this;
                        String userPhone = firebaseUser.getPhoneNumber();
                        if (userPhone == null) {
                            userPhone = "";
                        }
                        // On the dialog path, savePhoneNumber runs only after the profile save
                        // succeeds.
                        PhoneSaveAction onSaved = new PhoneSaveAction(PhoneAuthActivity.this, firebaseUser);
                        UserProfile userProfile = UserProfile.Companion.getCurrent();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        EditText nameEditText = new EditText(activity);
                        nameEditText.setHint("Nome");
                        EditText phoneEditText = new EditText(activity);
                        phoneEditText.setHint("Telefone");
                        phoneEditText.setText(TextFormats.formatPhone(userPhone));
                        // Display only. The listener saves userPhone, not this field's text.
                        phoneEditText.setEnabled(false);
                        builder.setTitle("Identifique-se");
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        String name = userProfile.getName();
                        if (name != null) {
                            currentName = name;
                        }
                        // Pre-fills any name already held by the current profile.
                        if (currentName.length() > 0) {
                            nameEditText.setText(currentName);
                        }
                        layout.addView(nameEditText);
                        layout.addView(phoneEditText);
                        ProfileNameDialogListener listener = new ProfileNameDialogListener(nameEditText, userProfile, userPhone, activity, onSaved);
                        builder.setPositiveButton("Continuar", listener);
                        AlertDialog dialog = builder.create();
                        // 8dp of padding on every side of the two fields.
                        int padding = CommonUtils.dpToPx(8, activity);
                        dialog.setView(layout, padding, padding, padding, padding);
                        dialog.show();
                        return Unit.INSTANCE;
                    }

                    public ProfileLoadedCallback() {
                        super(2);
                    }
                }
                // Looks the profile up by the stripped national number, or by "" when Firebase has
                // no number.
                OrderApi.DefaultImpls.loadProfile$default(orderApi,
                        profilePhone != null ? StringChecks.replace$default(HttpRequestBuilder.sanitize(profilePhone), "+55", "", false, 4) : "",
                        false, new ProfileLoadedCallback(), 2, null);
            } else {
                // Sign-in reported success but Firebase has no current user.
                this.showError("Falha na identifica\u00e7\u00e3o do phoneNumber.");
            }
        }
    }
}
