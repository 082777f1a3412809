package orders.ui;

import android.content.Intent;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

public final class OpenOrderDetailAction extends oe.j_2 implements ne.l_2 {
    public final OrdersActivity ordersActivity;

    public OpenOrderDetailAction(OrdersActivity ordersActivity) {
        super(1);
        this.ordersActivity = ordersActivity;
    }

    @Override
    public Object g(Object selectedOrder) {
        Order order = (Order) selectedOrder;
        a0.d.g(order, "it");
        Intent intent = new Intent(ordersActivity, OrderDetailActivity.class);
        // The whole Order is sent as an extra under "order_description". The detail screen has to
        // read the same key to get it back.
        intent.putExtra("order_description", order);
        ordersActivity.startActivity(intent);
        return de.n_2.a;
    }
}
