/*
 * Click handler for the capture-up buttons. It sends the customer's answer to the order API,
 * denied for kind 0 and accepted otherwise. With the answer it sends the last order id from
 * preferences and the id of the capture-up the view model currently holds. The response callback
 * wraps the matching action, which shows the result dialog once the server replies.
 */
package orders.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.orders.activities.OrderDetailActivity;

import api.OrderApi;
import app.config.AppContext;
import app.network.ApiClientHolder;
import orderdetail.CaptureUpAcceptedCallback;
import orderdetail.CaptureUpDeniedCallback;
import orderdetail.OrderDetailViewModel;

public final class CaptureUpClickListener implements View.OnClickListener {

    public final int kind;
    public final OrderDetailActivity activity;
    /**
     * This is the offer that was shown when the listener was made. It supplies only the order
     * value for the dialog, while the id sent comes from the view model's current value.
     */
    public final CaptureUpResponse response;

    public CaptureUpClickListener(OrderDetailActivity activity, CaptureUpResponse response, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onClick(View v) {
        OrderDetailViewModel model = activity.model;
        // Throws UninitializedPropertyAccessException before any request is built if the
        // activity's model has not been set.
        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("model");

        // kind 0 denies the capture-up offer, any other kind accepts it
        switch (kind) {
            case 0: {
                DeniedCaptureAction action = new DeniedCaptureAction(response);
                try {
                    OrderApi api = ApiClientHolder.instance.getOrderApi();
                    int lastOrderId = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse captureUp = (CaptureUpResponse) model.getCaptureUp().getValue();
                    api.respondCaptureUp("denied",
                            lastOrderId,
                            captureUp != null ? captureUp.getId() : 0,
                            new CaptureUpDeniedCallback(action));
                } catch (Exception e) {
                    // errors are ignored
                }
                return;
            }
            default: {
                AcceptedCaptureAction action = new AcceptedCaptureAction(response);
                try {
                    OrderApi api = ApiClientHolder.instance.getOrderApi();
                    int lastOrderId = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse captureUp = (CaptureUpResponse) model.getCaptureUp().getValue();
                    api.respondCaptureUp("accepted",
                            lastOrderId,
                            captureUp != null ? captureUp.getId() : 0,
                            new CaptureUpAcceptedCallback(action));
                } catch (Exception e) {
                    // errors are ignored
                }
                // Exceptions raised while the request is built or sent are swallowed, so the click
                // just returns; the accept branch handles them the same way as the deny branch.
                return;
            }
        }
    }
}
