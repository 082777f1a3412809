/*
 * Prompts for a free-text cancellation reason, taking the dialog's title and hint from string
 * resources. The entered text goes to SubmitCancellationAction, which checks that it is not empty
 * and then submits it for this activity's order.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import caltanor.fgl.com.cosmossupermercado.R;
import widgets.InputDialog;

public final class CancelReasonPromptAction extends Lambda implements Function0 {

    public final OrderDetailActivity activity;

    @Override
    public Object invoke() {
        String title = activity.getString(R.string.cancellation_reason);
        String hint = activity.getString(R.string.cancellation_reason_hint);
        SubmitCancellationAction cb = new SubmitCancellationAction(activity);
        InputDialog.Companion.show(activity, title, hint, null, cb);

        return Unit.INSTANCE;
    }

    public CancelReasonPromptAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
