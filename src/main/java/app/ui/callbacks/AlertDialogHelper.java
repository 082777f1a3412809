package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import app.recommendation.PaymentDialogClickListener;

public final class AlertDialogHelper {

    /**
     * Adds a button wired to runnable and type, then builds and shows the dialog at once.
     */
    public static void showDialog(ne.a runnable, int type, AlertDialog.Builder alertDialog, int buttonTextRes) {
        alertDialog.f(buttonTextRes, new PaymentDialogClickListener(runnable, type));
        AlertDialog dialog = alertDialog.a();
        dialog.show();
    }
}
