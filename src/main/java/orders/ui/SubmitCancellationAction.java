/*
 * Receives the reason typed in the cancellation prompt. A non-empty reason is sent to the order
 * API with the order id and the formatted phone number from preferences, and CancelResultAction
 * reports the result. An empty or null reason only shows a long toast asking for one.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import api.OrderApi;
import app.config.AppContext;
import app.util.text.HttpRequestBuilder;
import app.network.ApiClientHolder;
import orderdetail.OrderDetailViewModel;
import app.analytics.ToastHolder;

public final class SubmitCancellationAction extends Lambda implements Function1 {

    public final OrderDetailActivity activity;

    public SubmitCancellationAction(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        String text = (String) obj;
        // Null is treated like empty text, so a null reason also reaches the toast branch.
        if (text == null) {
            text = "";
        }
        // Only the length is checked, so a reason of three spaces has length 3 and is still
        // submitted.
        if (text.length() > 0) {
            OrderDetailViewModel model = activity.model;

            CancelResultAction action = new CancelResultAction(activity);
            Intrinsics.checkNotNullParameter(text, "reason");
            Intrinsics.checkNotNullParameter(action, "callBack");
            // The stored phone is read and formatted again on every submission.
            String phone = HttpRequestBuilder.formatPhone(AppContext.getPreferences().getString("TELEFONE1"));

            OrderApi api = ApiClientHolder.instance.getOrderApi();
            Order order = model.order;
            // Falls back to id 0 when the model holds no order.
            int orderId = order != null ? order.getId() : 0;

            api.submitCancellation(orderId, text, phone, action);
        } else {
            // The toast in the shared holder is cancelled and replaced, so repeated empty
            // submissions show one message at a time.
            Toast currentToast = ToastHolder.currentToast;
            if (currentToast != null) currentToast.cancel();
            ToastHolder.currentToast = null;
            CharSequence text2 = "Por favor, digite um motivo de cancelamento.";
            ToastHolder.currentToast = Toast.makeText(activity, text2, Toast.LENGTH_LONG);
            currentToast = ToastHolder.currentToast;
            if (currentToast != null) currentToast.show();
        }
        return Unit.INSTANCE;
    }
}
