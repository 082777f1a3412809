package app.ui.dialogs;

import android.content.Context;

import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;

/**
 * The loading dialog of the club login screen, kept in LoadingDialog.dialog. It is the app's one
 * loading dialog, so it also takes ProgressDialogHolder's place, where the login callbacks dismiss
 * it.
 */
public class LoadingSpinnerDialog extends LoadingDialog {

    public LoadingSpinnerDialog(Context context, String message, int defaults) {
        super(context, message, defaults);
        ProgressDialogHolder.currentDialog = this;
    }
}
