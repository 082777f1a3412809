/*
 * Runs after the server accepts a capture-up answer and shows the accepted-order dialog with the
 * response's order value and the last order number kept in app preferences.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.caltanor.core.api.responses.CaptureUpResponse;

import app.checkout.AcceptedOrderDialog;
import app.config.AppContext;

public final class AcceptedCaptureAction extends Lambda implements Function0 {

    public final CaptureUpResponse response;

    @Override
    public Object invoke() {
        AppContext instance = AppContext.instance;
        Context context = AppContext.getContext();
        double orderValue = response.getOrderValue();
        // Read when the action runs, so it reflects the number stored at that moment, not the one
        // stored when the action was built.
        int lastOrderNumber = AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2");
        new AcceptedOrderDialog(context, "accepted", orderValue, lastOrderNumber).show();
        return Unit.INSTANCE;
    }

    public AcceptedCaptureAction(CaptureUpResponse response) {
        super(0);
        this.response = response;
    }
}
