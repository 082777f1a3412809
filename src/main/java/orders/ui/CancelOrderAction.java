package orders.ui;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import app.checkout.ChangeDeliveryTimeDialog;

/**
 * This is wired to the change-delivery-time button, and it opens the delivery-time dialog for the
 * loaded order.
 */
public final class CancelOrderAction extends oe.j_2 implements ne.a {

    public final OrderDetailActivity activity;

    @Override
    public Object a() {
        Order order = activity.model.order;
        a0.d.e(order);

        // The time picked in the dialog goes to ChangeDeliveryTimeAction.
        ChangeDeliveryTimeAction action = new ChangeDeliveryTimeAction(activity);
        new ChangeDeliveryTimeDialog(activity, order, action).show();

        return de.n_2.a;
    }

    public CancelOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
