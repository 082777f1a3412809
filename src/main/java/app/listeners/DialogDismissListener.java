/*
 * Reacts to a dialog closing on one of two screens, chosen by the constructor that built the
 * listener: each constructor stores a fixed type code with its activity, and onDismiss switches on
 * that code and casts the payload back. On the password-recovery screen it finishes the activity
 * with a success result. On the address screen it re-checks the stored client address number and,
 * if that is blank, warns the user and reopens the dialog.
 */
package app.listeners;

import kotlin.text.StringsKt;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.singletons.ClientAddresss;

import app.analytics.ToastHolder;


public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss action runs.
    public final int type;
    /**
     * Holds the activity passed to the constructor. onDismiss casts it without checking, so its
     * class must match the type code.
     */
    public final Object payload;

    public DialogDismissListener(RecoverPasswordActivity recoverPasswordActivity) {
        this.type = 0;
        this.payload = recoverPasswordActivity;
    }

    public DialogDismissListener(AddressActivity addressActivity) {
        this.type = 1;
        this.payload = addressActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int type = this.type;
        Object obj = this.payload;
        switch (type) {
            case 0:
                RecoverPasswordActivity recoverPasswordActivity = (RecoverPasswordActivity) obj;
                // -1 is Activity.RESULT_OK. The empty Intent carries no extras.
                recoverPasswordActivity.setResult(-1, new Intent());
                recoverPasswordActivity.finish();
                return;
            default:
                AddressActivity addressActivity = (AddressActivity) obj;
                String number = ClientAddresss.Companion.getInstance().getNumber();
                // A null number skips the prompt just as a filled-in one does. Only a non-null
                // blank value, such as "  ", sends the user back to the dialog.
                if (number != null && StringsKt.isBlank(number)) {
                    // Any toast still showing through the shared holder is cancelled, so the new
                    // warning replaces it instead of queueing behind it.
                    Toast toast = ToastHolder.currentToast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast makeText = Toast.makeText(addressActivity, "Por favor insira o número do seu endereço", 1);
                    ToastHolder.currentToast = makeText;
                    if (makeText != null) {
                        makeText.show();
                    }
                    addressActivity.showAddressDialog();
                    return;
                }
                return;
        }
    }
}
