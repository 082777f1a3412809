package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AlertDialog;

import app.recommendation.PaymentDialogClickListener;

public final class AlertDialogHelper {

    /**
     * Adds a button wired to runnable and type, then builds and shows the dialog at once.
     */
    public static void showDialog(Function0 runnable, int type, AlertDialog.Builder alertDialog, int buttonTextRes) {
        alertDialog.setNeutralButton(buttonTextRes, new PaymentDialogClickListener(runnable, type));
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
}
