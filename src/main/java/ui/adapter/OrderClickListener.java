package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.caltanor.core.orders.model.Order;



/**
 * One listener class serves three buttons. Action 0 is trip, 1 is details, and any other value is
 * reorder.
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
        switch (this.action) {
            case 0:
            OrderViewHolder tripHolder = this.owner;
            Order tripOrder = this.order;
                // The callback is read from the holder at click time, so one set after binding
                // still applies. A null callback makes the click do nothing.
                Function1<Order, Unit> onTripClick = tripHolder.onTripClick;
                if (onTripClick != null) {
                    onTripClick.invoke(tripOrder);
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
            OrderViewHolder reorderHolder = this.owner;
            Order reorderOrder = this.order;
                Function1<Order, Unit> onReorderClick = reorderHolder.onReorderClick;
                if (onReorderClick != null) {
                    onReorderClick.invoke(reorderOrder);
                    return;
                }
                return;
        }
    }
}
