package app.order;

import android.content.Context;

import app.checkout.AcceptedOrderDialog;
import app.config.AppContext;

import com.caltanor.core.api.responses.CaptureUpResponse;

import de.n_2;
import ne.a;
import oe.j_2;

/**
 * Shows the dialog for a denied capture-up, using the order value from the response captured when
 * the listener was built.
 */
public final class DeniedCaptureDialogLambda extends j_2 implements a {
    public final SectionedProductsFragment fragment;
    public final CaptureUpResponse response;

    public DeniedCaptureDialogLambda(SectionedProductsFragment sectionedProductsFragment, CaptureUpResponse captureUpResponse) {
        super(0);
        this.fragment = sectionedProductsFragment;
        this.response = captureUpResponse;
    }

    @Override
    public final Object a() {
        Context context = this.fragment.o0();
        double orderValue = this.response.getOrderValue();
        AppContext appContext = AppContext.INSTANCE;
        // The order number comes from preferences, not from the response. AcceptedOrderDialog also
        // serves the denied case through the "denied" argument.
        int orderNumber = AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2");
        new AcceptedOrderDialog(context, "denied", orderValue, orderNumber).show();
        return n_2.a;
    }
}
