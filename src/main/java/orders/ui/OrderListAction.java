package orders.ui;

import android.widget.Toast;

import com.caltanor.core.orders.activities.OrdersActivity;

import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The orders list's chat button. The list is built with chat off (OrdersActivity), so the button
 * stays hidden; were it shown, it says the chat is not available.
 */
public final class OrderListAction extends Lambda implements Function1 {
    public final OrdersActivity activity;

    public OrderListAction(OrdersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object order) {
        Toast.makeText(activity, R.string.chat_unavailable, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
