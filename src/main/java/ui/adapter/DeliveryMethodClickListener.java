/*
 * Handles taps on a delivery-method card in one of two roles, picked by which constructor built
 * the listener. Type 0 either warns that the method is unavailable with a long toast, or hands the
 * method and the holder's dialog to the holder's callback. Any other type opens a MethodDialog for
 * the method's id and the holder's market id. Toasts go through the shared
 * ToastHolder.currentToast, so a toast still showing from an earlier tap is cancelled before the
 * new one appears.
 */
package ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.caltanor.core.model.DeliveryMethod;

import app.analytics.ToastHolder;

import app.checkout.MethodDialog;

public final class DeliveryMethodClickListener implements View.OnClickListener {

    // 0 selects the delivery method, 1 opens the delivery method dialog
    public final int type;
    public final DeliveryMethod deliveryMethod;
    public final DeliveryMethodViewHolder holder;

    /**
     * Only the argument order tells the two constructors apart: method first gives type 0
     * (select).
     */
    public DeliveryMethodClickListener(DeliveryMethod deliveryMethod, DeliveryMethodViewHolder holder) {
        this.type = 0;
        this.deliveryMethod = deliveryMethod;
        this.holder = holder;
    }

    /**
     * Holder first gives type 1, which falls to the default branch and opens the dialog.
     */
    public DeliveryMethodClickListener(DeliveryMethodViewHolder holder, DeliveryMethod deliveryMethod) {
        this.type = 1;
        this.holder = holder;
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // Only a value equal to false blocks selection; any other result goes on to the
                // callback.
                if (Intrinsics.areEqual(deliveryMethod.getAvailable(), false)) {
                    Context context = holder.binding.getCardView().getContext();
                    Toast previousToast = ToastHolder.currentToast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    // The slot is cleared before the new toast is made, so it never refers to the
                    // cancelled toast.
                    ToastHolder.currentToast = null;
                    Toast toast = Toast.makeText(context, "Indiponível no momento.", Toast.LENGTH_LONG);
                    ToastHolder.currentToast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                    return;
                }
                // The holder's DeliveryDialog is passed along, so the callback can act on the
                // dialog that owns this list.
                holder.onClickListener.invoke(deliveryMethod, holder.dialog);
                return;
            default:
                Context context = holder.binding.getCardView().getContext();
                int id = deliveryMethod.getId();
                String marketId = holder.marketId;
                new MethodDialog(context, id, marketId).show();
                return;
        }
    }
}
