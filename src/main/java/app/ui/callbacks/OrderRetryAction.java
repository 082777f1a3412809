package app.ui.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** After too many refused card payments ("choose another way to pay"): the online payment types open again. */
public final class OrderRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderFinalizationActivity activity;

    public OrderRetryAction(OrderFinalizationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.showPaymentTypesSheet(activity.onlinePaymentTypeGroups);
        return Unit.INSTANCE;
    }
}
