/*
 * Completion callback that shows either a MarketInfoActivity's payment types or an error. With no
 * error, the PaymentType list is converted to PaymentTypeItem rows and set as the adapter of
 * binding.secondaryTabs. With an error, the message is shown as a long toast through the shared
 * ToastHolder slot, replacing any toast already showing.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.model.PaymentType;

import java.util.List;

import app.analytics.ToastHolder;
import app.databinding.order.ProductScreenBinding;
import ui.adapter.PaymentTypeAdapter2;
import ui.adapter.PaymentTypeItem;

public final class PaymentTypesCallback extends Lambda implements Function2 {

    public final MarketInfoActivity activity;

    public PaymentTypesCallback(MarketInfoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result, Object errorResult) {
        List paymentTypes = (List) result;
        String error = (String) errorResult;
        // paymentTypes must be non-null even when an error is reported; otherwise this throws
        // before the error can be shown.
        Intrinsics.checkNotNullParameter(paymentTypes, "paymentTypes");
        if (error == null) {
            List<PaymentTypeItem> items = PaymentType.Companion.toPaymentTypeItems(paymentTypes);
            PaymentTypeAdapter2 adapter = new PaymentTypeAdapter2(items, null, 2);
            // binding must already be set; a null binding throws Kotlin's uninitialized-property
            // exception instead of updating the list.
            ProductScreenBinding productScreenBinding = this.activity.binding;
            if (productScreenBinding != null) {
                ((RecyclerView) productScreenBinding.secondaryTabs).setAdapter(adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            MarketInfoActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // The old toast is cancelled before being replaced, so only the latest message stays
            // on screen.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            // Duration 1 is Toast.LENGTH_LONG, and the error text is shown exactly as received.
            Toast makeText = Toast.makeText(context, error, 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        return Unit.INSTANCE;
    }
}
