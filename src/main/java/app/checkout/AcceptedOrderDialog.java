package app.checkout;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import pricing.PriceFormatter;

/**
 * Tells the customer that their answer to a capture-up offer was sent: "accepted" with the new
 * order value, "denied" keeping the order as it was.
 */
public final class AcceptedOrderDialog extends AlertDialog {
    public final String status;

    public AcceptedOrderDialog(Context context, String status, double orderValue, int orderNumber) {
        // The order detail hands over the application's context: the dialog goes on the screen
        // in front (a dialog needs an activity's window and theme).
        super(context instanceof android.app.Activity || app.config.AppContext.activityTracker.currentActivity == null
                ? context : app.config.AppContext.activityTracker.currentActivity);
        this.status = status;
        setTitle("Pedido Nº " + orderNumber);
        if ("accepted".equals(status)) {
            setMessage("Você aprovou o novo valor do pedido: " + PriceFormatter.format(Double.valueOf(orderValue)) + ".");
        } else {
            setMessage("Você recusou o novo valor. O pedido segue com os itens do valor original.");
        }
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
