package app.ui.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;

import java.util.List;

import de.Unit;
import ne.Function2;
import oe.Lambda;

/**
 * Result callback taking a coupon list and an error. On success it replaces the activity's coupons
 * wholesale and refreshes the summary.
 */
public final class OrderItemsHandler extends Lambda implements Function2 {
    public final OrderFinalizationActivity activity;

    @Override
    public Object invoke(Object objOrder, Object objError) {
        List items = (List) objOrder;
        String error = (String) objError;
        // An error or a null list leaves the current coupons and summary unchanged.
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
