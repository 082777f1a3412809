package orders.ui;

import android.content.Context;

import com.caltanor.core.api.responses.CaptureUpResponse;

import app.checkout.AcceptedOrderDialog;
import app.config.AppContext;

/**
 * Handed to CaptureUpAcceptedCallback by CaptureUpClickListener. It shows AcceptedOrderDialog in
 * its "accepted" mode with the offer's order value.
 */
public final class AcceptedCaptureAction extends oe.j_2 implements ne.a {

    public final CaptureUpResponse response;

    @Override
    public Object a() {
        AppContext instance = AppContext.instance;
        Context context = AppContext.getContext();
        double orderValue = response.getOrderValue();
        // The order number comes from the LAST_ORDER_NUMBER_V2 preference, and the application
        // context is used instead of an activity.
        int lastOrderNumber = AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2");
        new AcceptedOrderDialog(context, "accepted", orderValue, lastOrderNumber).show();
        return de.n_2.a;
    }

    public AcceptedCaptureAction(CaptureUpResponse response) {
        super(0);
        this.response = response;
    }
}
