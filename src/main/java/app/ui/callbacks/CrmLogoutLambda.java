/*
 * Logs the user out of the CRM by clearing the logged-in flag and auto-login token in preferences
 * and the in-memory username. It then opens the CRM login screen and closes the main menu.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.config.AppContext;
import app.recommendation.PreferenceStore;
import app.recommendation.SessionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrmLogoutLambda extends Lambda<Unit> implements Function0<Unit> {
    public final MainMenuActivity activity;

    public CrmLogoutLambda(MainMenuActivity mainMenuActivity) {
        super(0);
        activity = mainMenuActivity;
    }

    @Override
    public Unit invoke() {
        PreferenceStore preferences = AppContext.preferences();
        preferences.putBoolean("IS_CRM_LOGGED", Boolean.FALSE);
        // The token is overwritten with an empty string rather than removed.
        preferences.putString("IZIO_AUTOLOGIN_TOKEN", "");
        SessionState.currentUsername = null;
        Intent intent = new Intent(activity, LoginCRMActivity.class);
        activity.startActivity(intent);
        // Finishing after starting the login screen removes the main menu from the back stack, so
        // Back does not return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
