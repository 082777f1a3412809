/*
 * Text callback for the custom reminder interval on ProductListReminderConfigActivity. It reads
 * the period currently selected in periodSpinner and multiplies the typed number by that period's
 * days. The result goes into intervalDays, and the activity then refreshes its reminder summary.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.core.enums.ReminderPeriod;

import java.util.List;

import app.databinding.order.ProductListReminderConfigBinding;

public final class PriceInputCallback extends Lambda implements Function1 {

    public final ProductListReminderConfigActivity activity;

    public PriceInputCallback(ProductListReminderConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        String input = (String) result;
        Intrinsics.checkNotNullParameter(input, "it");
        ProductListReminderConfigActivity configActivity = this.activity;
        List<ReminderPeriod> periodTypes = configActivity.periodTypes;
        ProductListReminderConfigBinding binding = configActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner position is used as an index into periodTypes, so both must list the periods
        // in the same order.
        ReminderPeriod period = periodTypes.get(binding.periodSpinner.getSelectedItemPosition());
        Unit unit;
        // Example: input "3" with a selected period worth 7 days gives intervalDays 21.
        Number intValue = StringsKt.toIntOrNull(input);
        if (intValue == null) {
            unit = null;
        } else {
            this.activity.intervalDays = intValue.intValue() * period.days;
            unit = Unit.INSTANCE;
        }
        // A null result from StringsKt.toIntOrNull clears intervalDays instead of keeping the old
        // value.
        if (unit == null) {
            this.activity.intervalDays = null;
        }
        // The summary is refreshed on every call, whether intervalDays was set or cleared.
        this.activity.updateReminderSummary();
        return Unit.INSTANCE;
    }
}
