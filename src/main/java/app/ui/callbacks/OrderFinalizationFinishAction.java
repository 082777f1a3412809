package app.ui.callbacks;

import com.caltanor.core.activities.OrderFinalizationActivity;

import de.Unit;
import ne.Function0;
import oe.Lambda;

/**
 * No-argument callback that closes the order finalization screen. The Unit return satisfies
 * Function0.
 */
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
