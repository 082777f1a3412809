/*
 * Completes a credentials login. It is called with a token string, or with null on failure. It
 * first dismisses the shared progress dialog if it is showing. On success it saves the token as
 * the autologin preference, records the login in SessionState and calls
 * LoginCRMActivity.completeLogin. On failure it shows a long invalid-login toast.
 * PasswordUpdateCallback creates one of these once a password update succeeds.
 */
package app.crm.login;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import app.recommendation.PreferenceStore;
import app.recommendation.SessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginTokenCallback extends Lambda implements Function1 {
    public final LoginCRMActivity activity;
    public final String login;

    public LoginTokenCallback(LoginCRMActivity activity, String login) {
        super(1);
        this.activity = activity;
        this.login = login;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        // Runs before the branch, so the dialog closes on success and failure alike. The holder is
        // read a second time before dismiss is called.
        if ((dialog != null && dialog.isShowing()) && (dialog = ProgressDialogHolder.currentDialog) != null) {
            dialog.dismiss();
        }

        // Any non-null value counts as a token; null is the only failure signal here.
        if (str != null) {
            LoginCRMActivity activity = this.activity;
            String str2 = this.login;
            PreferenceStore sessionPreferenceHelper = activity.preferences;
            if (sessionPreferenceHelper != null) {
                // Skipped when preferences is null, yet the login still completes for the current
                // session.
                sessionPreferenceHelper.putString("IZIO_AUTOLOGIN_TOKEN", str);
            }

            SessionState dataHolder = SessionState.INSTANCE;
            // Set before completeLogin is called, so the login is already stored when that method
            // runs.
            SessionState.login = str2;
            LoginCRMActivity.completeLogin(activity, str2);

            return Unit.INSTANCE;
        }

        LoginCRMActivity loginCRMActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginCRMActivity, "context");
        Toast toast = ToastHolder.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.currentToast = null;
        Toast makeText = Toast.makeText(loginCRMActivity, "Login ou senha inválida", 1);
        ToastHolder.currentToast = makeText;
        if (makeText != null) {
            makeText.show();
        }
        return Unit.INSTANCE;
    }
}
