/*
 * Builds a plain alert dialog from one websocket Pix response: the order id goes into the title,
 * the status picks one of two fixed messages, and a single OK button closes it.
 */
package app.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.model.PixWebSocketResponse;

/** Tells the customer the Pix payment status the websocket pushed for their order. */
public final class PixStatusDialog extends AlertDialog {
    public final PixWebSocketResponse response;

    public PixStatusDialog(Activity activity, PixWebSocketResponse response) {
        super(activity);
        this.response = response;
        setTitle("Pedido Nº " + response.orderId);
        // Only the exact status "paid" counts as confirmed; any other value, null included, gets
        // the not-concluded message.
        if ("paid".equals(response.status)) {
            setMessage("Pagamento via Pix confirmado. Seu pedido já está sendo preparado.");
        } else {
            setMessage("O pagamento via Pix não foi concluído.");
        }
        // With a null listener the OK button does nothing but close the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
