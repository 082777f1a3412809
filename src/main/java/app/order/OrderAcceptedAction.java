/*
 * Opens AcceptedOrderDialog in the "accepted" state, using the order value from the captured
 * response and the last order number saved in preferences.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the accepted-order dialog for the fragment's order response each time it is invoked, and
 * returns Unit.INSTANCE.
 */
public final class OrderAcceptedAction extends Lambda implements Function0 {
    public final app.order.SectionedProductsFragment $fragment;
    public final com.caltanor.core.api.responses.CaptureUpResponse $orderResponse;

    public OrderAcceptedAction(app.order.SectionedProductsFragment fragment, com.caltanor.core.api.responses.CaptureUpResponse orderResponse) {
        super(0);
        $fragment = fragment;
        $orderResponse = orderResponse;
    }

    @Override
    public Object invoke() {
        // requireContext throws if the fragment is not attached, so invoke must run while it is
        // attached.
        android.content.Context context = $fragment.requireContext();
        // The order number comes from preferences at call time, not from the response, so the last
        // stored number is shown.
        app.checkout.AcceptedOrderDialog dialog = new app.checkout.AcceptedOrderDialog(context, "accepted", $orderResponse.getOrderValue(), app.config.AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2"));
        dialog.show();
        return Unit.INSTANCE;
    }
}
