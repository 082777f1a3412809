package orders.ui;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

import app.checkout.RatingDialog;

/**
 * Opens the rating dialog for the selected order. The same market id string goes to the dialog and
 * to RatingResultAction.
 */
public final class OrderSelectedAction extends oe.j_2 implements ne.l_2 {
    public final OrdersActivity ordersActivity;

    public OrderSelectedAction(OrdersActivity ordersActivity) {
        super(1);
        this.ordersActivity = ordersActivity;
    }

    @Override
    public Object g(Object selectedOrder) {
        Order order = (Order) selectedOrder;
        OrdersActivity ordersActivity = this.ordersActivity;
        a0.d.g(order, "it");
        // The market id is passed as text: id 42 becomes "42".
        String marketId = String.valueOf(order.getMarketId());
        int orderNumber = order.getNumber();
        RatingResultAction callback = new RatingResultAction(ordersActivity, order, marketId);
        new RatingDialog(ordersActivity, marketId, orderNumber, callback).show();
        return de.n_2.a;
    }
}
