package app.analytics;

import app.recommendation.PreferenceStore;

/**
 * Lazily created preference store of the phone sign-in screens; PhoneAuthActivity creates it on
 * first use.
 */
public final class PreferenceHolder {
    public static PreferenceStore preferences;

    private PreferenceHolder() {
    }
}
