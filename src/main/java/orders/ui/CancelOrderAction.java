/*
 * Opens the change-delivery-time dialog for the order loaded in the detail screen and hands it a
 * ChangeDeliveryTimeAction, which sends the chosen time.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import app.checkout.ChangeDeliveryTimeDialog;

public final class CancelOrderAction extends Lambda implements Function0 {

    public final OrderDetailActivity activity;

    @Override
    public Object invoke() {
        Order order = activity.model.order;
        // Throws NullPointerException if no order is loaded yet, so the dialog is never shown
        // without an order.
        Intrinsics.checkNotNull(order);

        ChangeDeliveryTimeAction action = new ChangeDeliveryTimeAction(activity);
        new ChangeDeliveryTimeDialog(activity, order, action).show();

        return Unit.INSTANCE;
    }

    public CancelOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
