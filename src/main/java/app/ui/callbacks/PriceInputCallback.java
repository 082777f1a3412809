package app.ui.callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.core.enums.ReminderPeriod;

import java.util.List;

import app.databinding.order.ProductListReminderConfigBinding;

/**
 * Recomputes intervalDays from the typed count and the selected period, then refreshes the
 * summary.
 */
public final class PriceInputCallback extends oe.j_2 implements ne.l_2 {

    public final ProductListReminderConfigActivity activity;

    public PriceInputCallback(ProductListReminderConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object g(Object result) {
        String input = (String) result;
        a0.d.g(input, "it");
        ProductListReminderConfigActivity configActivity = this.activity;
        List<ReminderPeriod> periodTypes = configActivity.periodTypes;
        ProductListReminderConfigBinding binding = configActivity.binding;
        if (binding == null) {
            a0.d.n("binding");
            throw null;
        }
        // The spinner position indexes periodTypes, so both must list the periods in the same
        // order.
        ReminderPeriod period = periodTypes.get(binding.periodSpinner.getSelectedItemPosition());
        de.n_2 unit;
        Number intValue = we.h_2.v(input);
        if (intValue == null) {
            unit = null;
        } else {
            // Days are count times period.days. For example, 3 with a 7-day period gives 21.
            this.activity.intervalDays = intValue.intValue() * period.days;
            unit = de.n_2.a;
        }
        // A null result from we.h_2.v clears intervalDays instead of keeping the old value.
        if (unit == null) {
            this.activity.intervalDays = null;
        }
        this.activity.updateReminderSummary();
        return de.n_2.a;
    }
}
