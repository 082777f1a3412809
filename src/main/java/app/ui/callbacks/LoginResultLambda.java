/*
 * Finishes a CRM login attempt from the profile editing screen and first dismisses the shared
 * progress dialog. With a token, it saves the token for auto-login, records the username and
 * completes the login. With a null token, it shows an error toast.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.EditProfileActivity;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import app.recommendation.SessionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginResultLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final EditProfileActivity activity;
    /**
     * The username captured when the login started; it becomes the session's current user only on
     * success.
     */
    public final String username;

    public LoginResultLambda(EditProfileActivity activity, String username) {
        super(1);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public Unit invoke(String token) {
        EditProfileActivity editProfileActivity;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        // Dismisses only when a dialog exists and is still showing, so a dialog already closed
        // elsewhere is left alone.
        if (dialog != null && dialog.isShowing() && ProgressDialogHolder.currentDialog != null) {
            ProgressDialogHolder.currentDialog.dismiss();
        }
        if (token != null) {
            editProfileActivity = this.activity;
            editProfileActivity.preferences.putString("IZIO_AUTOLOGIN_TOKEN", token);
            SessionState.currentUsername = this.username;
            // completeCrmLogin runs only after the token and username are stored.
            EditProfileActivity.completeCrmLogin(editProfileActivity);
        } else {
            editProfileActivity = this.activity;
            String message = "Ocorreram erros ao efetuar seu login, por favor faça login novamente";
            Intrinsics.checkNotNullParameter(editProfileActivity, "context");
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            // Any earlier toast is cancelled and the holder reset before the long error toast,
            // which asks the user to log in again, takes its place.
            ToastHolder.currentToast = null;
            ToastHolder.currentToast = Toast.makeText(editProfileActivity, message, 1);
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
