/*
 * Attaches a PaymentDialogClickListener built from the given callback and type to one button of a
 * dialog builder, then creates and shows the dialog in a single call.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AlertDialog;

import app.recommendation.PaymentDialogClickListener;

public final class AlertDialogHelper {

    public static void showDialog(Function0 runnable, int type, AlertDialog.Builder alertDialog, int buttonTextRes) {
        // The builder is changed in place, so if the caller reuses it, this neutral button stays
        // on later dialogs.
        alertDialog.setNeutralButton(buttonTextRes, new PaymentDialogClickListener(runnable, type));
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /** The same with the button as the positive (OK) one. */
    public static void showWithOkButton(Function0 runnable, int type, AlertDialog.Builder alertDialog, int buttonTextRes) {
        alertDialog.setPositiveButton(buttonTextRes, new PaymentDialogClickListener(runnable, type));
        alertDialog.create().show();
    }
}
