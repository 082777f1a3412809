package ui.adapter;

import android.view.View;

import com.caltanor.core.orders.model.Order;

import de.n_2;

import ne.l_2;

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
                l_2<Order, n_2> onTripClick = tripHolder.onTripClick;
                if (onTripClick != null) {
                    onTripClick.g(tripOrder);
                    return;
                }
                return;
            case 1:
            OrderViewHolder detailsHolder = this.owner;
            Order detailsOrder = this.order;
                l_2<Order, n_2> onDetailsClick = detailsHolder.onDetailsClick;
                if (onDetailsClick != null) {
                    onDetailsClick.g(detailsOrder);
                    return;
                }
                return;
            default:
            OrderViewHolder reorderHolder = this.owner;
            Order reorderOrder = this.order;
                l_2<Order, n_2> onReorderClick = reorderHolder.onReorderClick;
                if (onReorderClick != null) {
                    onReorderClick.g(reorderOrder);
                    return;
                }
                return;
        }
    }
}
