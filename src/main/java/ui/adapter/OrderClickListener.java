/*
 * Sends a click on an order row button to one of the owning OrderViewHolder's callbacks, together
 * with the order captured at construction. The callback is read from the holder at click time, so
 * a callback set or cleared after the listener was made still takes effect. A null callback makes
 * the click do nothing.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.caltanor.core.orders.model.Order;



/**
 * One listener class serves three buttons. Action 0 is rate, 1 is details, and any other value is
 * chat.
 */
public final class OrderClickListener implements View.OnClickListener {
  public final int action;
  public final Order order;
    public final OrderViewHolder owner;

    public OrderClickListener(OrderViewHolder owner, Order order, int i) {
        this.action = i;
      this.owner = owner;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases, so any other action code, negative ones included,
        // goes to the chat callback.
        switch (this.action) {
            case 0:
            OrderViewHolder rateHolder = this.owner;
            Order rateOrder = this.order;
                Function1<Order, Unit> onRateClick = rateHolder.onRateClick;
                if (onRateClick != null) {
                    onRateClick.invoke(rateOrder);
                    return;
                }
                return;
            case 1:
            OrderViewHolder detailsHolder = this.owner;
            Order detailsOrder = this.order;
                Function1<Order, Unit> onDetailsClick = detailsHolder.onDetailsClick;
                if (onDetailsClick != null) {
                    onDetailsClick.invoke(detailsOrder);
                    return;
                }
                return;
            default:
            OrderViewHolder chatHolder = this.owner;
            Order chatOrder = this.order;
                Function1<Order, Unit> onChatClick = chatHolder.onChatClick;
                if (onChatClick != null) {
                    onChatClick.invoke(chatOrder);
                    return;
                }
                return;
        }
    }
}
