package app.checkout;

import android.app.Activity;

import com.caltanor.core.orders.model.Order;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order detail's "change delivery time" choice: an OperatingTimeDialog for the order, whose
 * picked slot goes to the action (ChangeDeliveryTimeAction sends it). The slots on offer are
 * handed in with setOperatingTimes; until then the dialog says there are none.
 */
public final class ChangeDeliveryTimeDialog extends OperatingTimeDialog {
    public final Order order;

    public ChangeDeliveryTimeDialog(Activity activity, Order order, Function1<? super com.caltanor.core.model.OperatingTime, Unit> action) {
        super(activity, "Alterar horário de entrega", Collections.emptyList(), action);
        this.order = order;
    }
}
