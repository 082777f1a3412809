/*
 * Reacts to the user picking a delivery method in a DeliveryDialog. The choice is written to the
 * current order singleton first. An analytics event under "delivery_method" then records its
 * display name, and the dialog is closed before the flow continues on the address activity.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.singletons.CurrentOrder;

import app.analytics.AnalyticsTracker;
import app.checkout.DeliveryDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliveryMethodSelector extends Lambda implements Function2 {
    public final AddressActivity activity;

    @Override
    public Object invoke(Object e, Object obj) {
        DeliveryMethod deliveryMethod = (DeliveryMethod) e;
        DeliveryDialog deliveryDialog = (DeliveryDialog) obj;
        Intrinsics.checkNotNullParameter(deliveryMethod, "deliveryMethod");
        Intrinsics.checkNotNullParameter(deliveryDialog, "dialog");
        CurrentOrder.Companion companion = CurrentOrder.Companion;
        companion.getCurrentOrder().setDeliveryMethod(deliveryMethod);
        AnalyticsTracker.INSTANCE.trackEvent(deliveryMethod.getDisplayName(), "delivery_method");
        deliveryDialog.dismiss();
        // Methods that need a full address open the address dialog; all others go straight to the
        // products screen.
        if (deliveryMethod.getNeedsFullAdress()) {
            AddressActivity addressActivity = this.activity;
            addressActivity.showAddressDialog();
        } else {
            AddressActivity.openProductsScreen(this.activity);
        }
        return Unit.INSTANCE;
    }

    public DeliveryMethodSelector(AddressActivity addressActivity) {
        super(2);
        this.activity = addressActivity;
    }
}
