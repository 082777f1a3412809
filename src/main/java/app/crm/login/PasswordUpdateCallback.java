/*
 * Reacts to a password-update result, where null means success and a string means an error. On
 * success it goes straight to AuthRepository.login with the same login and the new password. It
 * passes a LoginTokenCallback, which later dismisses the progress dialog and finishes the login.
 * On error it dismisses the dialog itself and shows a long toast with a fixed message.
 */
package app.crm.login;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.analytics.AuthRepository;
import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordUpdateCallback extends Lambda implements Function1 {
    public final LoginCRMActivity activity;
    public final String login;
    public final String password;

    public PasswordUpdateCallback(LoginCRMActivity activity, String str, String str2) {
        super(1);
        this.activity = activity;
        this.login = str;
        this.password = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Null means success here, the opposite of LoginTokenCallback, where null means failure.
        if (str == null) {
            // Password updated: log in with the new credentials
            AuthRepository.INSTANCE.login(this.login, this.password, new LoginTokenCallback(this.activity, this.login));
        } else {
            // The dialog stays open on success because the login request is still in progress;
            // only this failure path closes it here.
            Dialog dialog = ProgressDialogHolder.currentDialog;
            if ((dialog != null && dialog.isShowing()) && (dialog = ProgressDialogHolder.currentDialog) != null) {
                dialog.dismiss();
            }
            // The toast is cancelled and replaced through ToastHolder, so a message already on
            // screen gives way to this one.
            LoginCRMActivity loginCRMActivity = this.activity;
            Intrinsics.checkNotNullParameter(loginCRMActivity, "context");
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(loginCRMActivity, "Ocorreram erros ao atualizar sua senha.", 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }

        }
        return Unit.INSTANCE;
    }
}
