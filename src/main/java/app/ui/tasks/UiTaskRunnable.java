package app.ui.tasks;

import app.checkout.DeliveryOptionsDialog;

/**
 * Work posted to the main thread once a screen has laid out its views. For the delivery options
 * dialog: the market search button, created disabled, is enabled once the dialog has decided
 * which of its buttons to show.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object target;

    public UiTaskRunnable(DeliveryOptionsDialog dialog) {
        this.target = dialog;
    }

    @Override
    public void run() {
        DeliveryOptionsDialog dialog = (DeliveryOptionsDialog) this.target;
        dialog.getBinding().findMarketsButton.setEnabled(true);
    }
}
