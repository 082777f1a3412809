package app.ui.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.singletons.CurrentOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the delivery tax for the typed address is accepted on the address screen: the taxes
 * go on the order's delivery method (a round-trip tax only when positive) and the products screen
 * opens. The market was made current when it was selected.
 */
public final class DeliveryTaxConfirmation extends Lambda<Unit> implements Function0<Unit> {
    public final double tax;
    public final double roundTripTax;
    public final AddressActivity activity;

    public DeliveryTaxConfirmation(double tax, double roundTripTax, AddressActivity activity) {
        super(0);
        this.tax = tax;
        this.roundTripTax = roundTripTax;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        if (deliveryMethod != null) {
            deliveryMethod.setTax(Double.valueOf(this.tax));
            if (this.roundTripTax > 0.0d) {
                deliveryMethod.setRoundTrip(Double.valueOf(this.roundTripTax));
            }
        }
        AddressActivity.openProductsScreen(this.activity);
        return Unit.INSTANCE;
    }
}
