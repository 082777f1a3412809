/*
 * Runs after the server records a denied capture-up answer. It shows the same order dialog as the
 * accepted case, but with the denied status, the response's order value and the last stored order
 * number.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.caltanor.core.api.responses.CaptureUpResponse;

import app.checkout.AcceptedOrderDialog;
import app.config.AppContext;

public final class DeniedCaptureAction extends Lambda implements Function0 {

    public final CaptureUpResponse response;

    @Override
    public Object invoke() {
        AppContext instance = AppContext.instance;
        Context context = AppContext.getContext();
        double orderValue = response.getOrderValue();
        int lastOrderNumber = AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2");
        // The status string passed here is the only difference from the dialog shown on
        // acceptance.
        AcceptedOrderDialog acceptedOrderDialog = new AcceptedOrderDialog(context, "denied", orderValue, lastOrderNumber);
        acceptedOrderDialog.show();
        return Unit.INSTANCE;
    }

    public DeniedCaptureAction(CaptureUpResponse response) {
        super(0);
        this.response = response;
    }
}
