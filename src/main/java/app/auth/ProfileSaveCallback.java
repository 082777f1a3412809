/*
 * Receives the result of the profile save. It first dismisses the shared loading dialog if it is
 * showing, then runs onSaved on success or shows a long error toast on failure.
 */
package app.auth;

import app.dialog.ProgressDialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.model.UserProfile;



import app.analytics.ToastHolder;



public final class ProfileSaveCallback
extends Lambda
implements Function2 {
    /**
     * May be null, in which case success only dismisses the dialog.
     */
    public final Function0<Unit> onSaved;
    public final PhoneAuthActivity activity;

    @Override
    public Object invoke(Object object, Object object2) {
        UserProfile userProfile = (UserProfile) object;
        String error = (String) object2;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog currentDialog = ProgressDialogHolder.currentDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
        // A null error string means success, whatever the profile value is.
        if (error == null) {
            Function0<Unit> onSaved = this.onSaved;
            if (onSaved != null) {
                onSaved.invoke();
            }
        } else {
            PhoneAuthActivity phoneAuthActivity = this.activity;
            // Cancels the toast stored in ToastHolder before showing the new one, so repeated
            // failures replace each other instead of queuing, and keeps the new toast so the next
            // caller can cancel it.
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.currentToast = null;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast toast = Toast.makeText(phoneAuthActivity, "Ocorreram erros ao salvar seu nome", 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public ProfileSaveCallback(Function0<Unit> function0, PhoneAuthActivity phoneAuthActivity) {
        super(2);
        this.onSaved = function0;
        this.activity = phoneAuthActivity;
    }
}
