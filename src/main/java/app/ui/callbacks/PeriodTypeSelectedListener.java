package app.ui.callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A period unit picked in the spinner: the custom period is computed again from the typed count
 * (PriceInputCallback).
 */
public final class PeriodTypeSelectedListener extends Lambda implements Function1 {
    public final ProductListReminderConfigActivity activity;

    public PeriodTypeSelectedListener(ProductListReminderConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object position) {
        if (this.activity.binding.customIntervalLayout.getVisibility() == android.view.View.VISIBLE) {
            new PriceInputCallback(this.activity).invoke(this.activity.binding.periodValueEditText.getText().toString());
        }
        return Unit.INSTANCE;
    }
}
