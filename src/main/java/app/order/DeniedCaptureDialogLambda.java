/*
 * Zero-argument Kotlin function run after the deny request. It opens an AcceptedOrderDialog in the
 * "denied" state, showing the capture-up order value and the stored order number, then returns
 * Unit.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.checkout.AcceptedOrderDialog;
import app.config.AppContext;

import com.caltanor.core.api.responses.CaptureUpResponse;


public final class DeniedCaptureDialogLambda extends Lambda implements Function0 {
    public final SectionedProductsFragment fragment;
    public final CaptureUpResponse response;

    public DeniedCaptureDialogLambda(SectionedProductsFragment sectionedProductsFragment, CaptureUpResponse captureUpResponse) {
        super(0);
        this.fragment = sectionedProductsFragment;
        this.response = captureUpResponse;
    }

    @Override
    public final Object invoke() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the function runs.
        Context context = this.fragment.requireContext();
        double orderValue = this.response.getOrderValue();
        AppContext appContext = AppContext.INSTANCE;
        // Here the order number is read as an int, while OrderStateObserver reads the same key as
        // a string.
        int orderNumber = AppContext.getPreferences().getInt("LAST_ORDER_NUMBER_V2");
        new AcceptedOrderDialog(context, "denied", orderValue, orderNumber).show();
        return Unit.INSTANCE;
    }
}
