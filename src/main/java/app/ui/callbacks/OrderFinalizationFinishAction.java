/*
 * No-argument callback that closes the order finalization screen by calling finish on the activity
 * given at construction, and does nothing else.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.OrderFinalizationActivity;


public final class OrderFinalizationFinishAction extends Lambda implements Function0 {
    public final OrderFinalizationActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public OrderFinalizationFinishAction(OrderFinalizationActivity activity) {
        super(0);
        this.activity = activity;
    }
}
