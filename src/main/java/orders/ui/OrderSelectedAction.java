/*
 * Opens the rating dialog for an order chosen in the orders list. It passes the market id as a
 * string, the order number, and a RatingResultAction that keeps the order and market id for the
 * result.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

import app.checkout.RatingDialog;

public final class OrderSelectedAction extends Lambda implements Function1 {
    public final OrdersActivity ordersActivity;

    public OrderSelectedAction(OrdersActivity ordersActivity) {
        super(1);
        this.ordersActivity = ordersActivity;
    }

    @Override
    public Object invoke(Object selectedOrder) {
        Order order = (Order) selectedOrder;
        OrdersActivity ordersActivity = this.ordersActivity;
        Intrinsics.checkNotNullParameter(order, "it");
        // Converted with String.valueOf, so a numeric market id of 12 becomes the text 12.
        String marketId = String.valueOf(order.getMarketId());
        int orderNumber = order.getNumber();
        RatingResultAction callback = new RatingResultAction(ordersActivity, order, marketId);
        new RatingDialog(ordersActivity, marketId, orderNumber, callback).show();
        return Unit.INSTANCE;
    }
}
