/*
 * Opens the order detail screen for the order that the list adapter passes in, putting the whole
 * Order into the intent under the order_description extra.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

public final class OpenOrderDetailAction extends Lambda implements Function1 {
    public final OrdersActivity ordersActivity;

    public OpenOrderDetailAction(OrdersActivity ordersActivity) {
        super(1);
        this.ordersActivity = ordersActivity;
    }

    @Override
    public Object invoke(Object selectedOrder) {
        Order order = (Order) selectedOrder;
        // Throws if the adapter calls back with null, before any intent is built.
        Intrinsics.checkNotNullParameter(order, "it");
        Intent intent = new Intent(ordersActivity, OrderDetailActivity.class);
        // The detail screen must read the same key to get the order back.
        intent.putExtra("order_description", order);
        ordersActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
