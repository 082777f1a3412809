package app.order;

/**
 * Shows the accepted-order dialog for the fragment's order response each time it is invoked, and
 * returns de.n_2.a.
 */
public final class OrderAcceptedAction extends oe.j_2 implements ne.a {
    public final app.order.SectionedProductsFragment $fragment;
    public final com.caltanor.core.api.responses.CaptureUpResponse $orderResponse;

    public OrderAcceptedAction(app.order.SectionedProductsFragment fragment, com.caltanor.core.api.responses.CaptureUpResponse orderResponse) {
        super(0);
        $fragment = fragment;
        $orderResponse = orderResponse;
    }

    @Override
    public Object a() {
        android.content.Context context = $fragment.o0();
        // The order number is read from preferences under "LAST_ORDER_NUMBER_V2", not from the
        // response, so it must be stored before this runs.
        app.checkout.AcceptedOrderDialog dialog = new app.checkout.AcceptedOrderDialog(context, "accepted", $orderResponse.getOrderValue(), app.config.AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2"));
        dialog.show();
        return de.n_2.a;
    }
}
