package app.checkout;

import android.app.Activity;

import com.caltanor.core.orders.model.Order;

import com.caltanor.core.model.OperatingDay;
import com.caltanor.core.model.OperatingTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.ApiClientHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order detail's "change delivery time" choice: an OperatingTimeDialog for the order, whose
 * picked slot goes to the action (ChangeDeliveryTimeAction sends it). The slots on offer are the
 * ones the checkout offers for the order's market and delivery method, loaded when it opens.
 */
public final class ChangeDeliveryTimeDialog extends OperatingTimeDialog {
    public final Order order;

    public ChangeDeliveryTimeDialog(Activity activity, Order order, Function1<? super com.caltanor.core.model.OperatingTime, Unit> action) {
        super(activity, "Alterar horário de entrega", Collections.emptyList(), action);
        this.order = order;
    }

    @Override
    public void show() {
        super.show();
        ApiClientHolder.instance.getOrderApi().loadOperatingDays(String.valueOf(order.getMarketId()),
                order.getDeliveryMethodId(), (days, error) -> {
                    List<OperatingTime> times = new ArrayList<>();
                    if (days != null) {
                        for (OperatingDay day : days) {
                            times.addAll(day.getOperatingTimes());
                        }
                    }
                    setOperatingTimes(times);
                    return Unit.INSTANCE;
                });
    }
}
