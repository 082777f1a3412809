/*
 * Splits the payment type groups of a delivery method into two lists stored on the finalization
 * activity, then shows or hides each payment section by whether its list is empty.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The payment types of the chosen delivery method, in groups: a group of online types goes to the
 * "pay online" choice, the others to "pay on delivery"; a choice with no group is hidden.
 */
public final class DeliveryMethodCallback extends Lambda<Unit> implements Function2<List<PaymentTypeGroup>, String, Unit> {
    public final OrderFinalizationActivity activity;

    public DeliveryMethodCallback(OrderFinalizationActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<PaymentTypeGroup> groups, String error) {
        ArrayList<PaymentTypeGroup> online = new ArrayList<>();
        ArrayList<PaymentTypeGroup> onDelivery = new ArrayList<>();
        // A null list leaves both lists empty, so all four views below end up hidden.
        if (groups != null) {
            for (PaymentTypeGroup group : groups) {
                List<PaymentType> types = group.getPaymentTypes();
                (!types.isEmpty() && types.get(0).isOnlinePayment() ? online : onDelivery).add(group);
            }
        }
        // New lists replace the old ones on every call, so groups from an earlier delivery method
        // do not remain.
        activity.onlinePaymentTypeGroups = online;
        activity.deliveryPaymentTypeGroups = onDelivery;
        // Each section and its divider line use the same condition, so they are shown or hidden
        // together.
        activity.binding.onlinePaymentConstraint.setVisibility(online.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.onlineMethodLine.setVisibility(online.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.deliveryPaymentConstraint.setVisibility(onDelivery.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.deliveryMethodLine.setVisibility(onDelivery.isEmpty() ? View.GONE : View.VISIBLE);
        // The error toast comes after the layout update, so the sections reflect whatever groups
        // arrived, even alongside an error.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
