/*
 * Result callback that replaces the order screen's available coupons with the received list and
 * then refreshes the order summary.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.OrderFinalizationActivity;

import java.util.List;


public final class OrderItemsHandler extends Lambda implements Function2 {
    public final OrderFinalizationActivity activity;

    @Override
    public Object invoke(Object objOrder, Object objError) {
        List items = (List) objOrder;
        String error = (String) objError;
        // On an error or a null list, the old coupons stay. Using clear then addAll keeps the same
        // list object the activity holds.
        if (error == null && items != null) {
            this.activity.availableCoupons.clear();
            this.activity.availableCoupons.addAll(items);
            this.activity.refreshOrderSummary();
        }
        return Unit.INSTANCE;
    }

    public OrderItemsHandler(OrderFinalizationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
