/*
 * Answers the two capture-up buttons that OrderStateObserver wires while a capture-up response is
 * pending. Variant 0 sends the status "denied" and any other variant sends "accepted" through
 * OrderApi.updateOrderStatus. Each request carries the order id stored under "LAST_ORDER_ID_V2"
 * and the id of the view model's current capture-up value. The action to run afterwards,
 * DeniedCaptureDialogLambda or OrderAcceptedAction, is built from the stored fragment and response
 * and handed to the callback object sent with the request.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import api.OrderApi;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.viewmodel.CaptureUpSuccessCallback;
import app.viewmodel.OrderViewModel;
import app.viewmodel.PixOrderCallback;

import com.caltanor.core.api.responses.CaptureUpResponse;

import java.util.Objects;

public final class CaptureUpClickListener implements View.OnClickListener {
    // 0 denies the capture-up request, any other value accepts it
    public final int variant;
    public final SectionedProductsFragment fragment;
    public final CaptureUpResponse response;

    /**
     * The int becomes variant. OrderStateObserver passes 0 for the deny button and 1 for the
     * accept button, both with the same response.
     */
    public CaptureUpClickListener(SectionedProductsFragment sectionedProductsFragment, CaptureUpResponse captureUpResponse, int i) {
        this.variant = i;
        this.fragment = sectionedProductsFragment;
        this.response = captureUpResponse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                SectionedProductsFragment this$0 = this.fragment;
                CaptureUpResponse response = this.response;
                int i = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                OrderViewModel viewModel = this$0.getViewModel();
                DeniedCaptureDialogLambda runnable = new DeniedCaptureDialogLambda(this$0, response);
                // requireNonNull throws if the fragment returned no view model, before any request
                // is built.
                Objects.requireNonNull(viewModel);
                try {
                    OrderApi orderApi = ApiClientHolder.INSTANCE.getOrderApi();
                    AppContext appContext = AppContext.INSTANCE;
                    int i2 = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse captureUpResponse = (CaptureUpResponse) viewModel.getCaptureUp().getValue();
                    // The capture-up id comes from the view model's live value, not from the
                    // response held here, and falls back to 0 when that value is null. The
                    // response field only feeds the follow-up action.
                    orderApi.updateOrderStatus("denied", i2, captureUpResponse != null ? captureUpResponse.getId() : 0, new CaptureUpSuccessCallback(runnable));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                SectionedProductsFragment this$02 = this.fragment;
                CaptureUpResponse response2 = this.response;
                int i3 = SectionedProductsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                OrderViewModel viewModel2 = this$02.getViewModel();
                OrderAcceptedAction runnable2 = new OrderAcceptedAction(this$02, response2);
                Objects.requireNonNull(viewModel2);
                try {
                    OrderApi orderApi2 = ApiClientHolder.INSTANCE.getOrderApi();
                    AppContext appContext2 = AppContext.INSTANCE;
                    int i4 = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse captureUpResponse2 = (CaptureUpResponse) viewModel2.getCaptureUp().getValue();
                    // Same request as the deny branch but with status "accepted", and the action
                    // is wrapped in PixOrderCallback instead of CaptureUpSuccessCallback.
                    orderApi2.updateOrderStatus("accepted", i4, captureUpResponse2 != null ? captureUpResponse2.getId() : 0, new PixOrderCallback(runnable2));
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
