package orders.ui;

import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.orders.model.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The rating dialog saved the order's rating: the order can no longer be rated, so its row loses
 * the star button.
 */
public final class RatingResultAction extends Lambda implements Function0 {
    public final OrdersActivity activity;
    public final Order order;
    public final String marketId;

    public RatingResultAction(OrdersActivity activity, Order order, String marketId) {
        super(0);
        this.activity = activity;
        this.order = order;
        this.marketId = marketId;
    }

    @Override
    public Object invoke() {
        order.canRate = false;
        activity.orders.setValue(activity.orders.getValue());
        return Unit.INSTANCE;
    }
}
