/*
 * Radio group handler on ProductListReminderConfigActivity that turns the chosen frequency into
 * intervalDays. The weekly, biweekly and monthly buttons set 7, 15 and 30 days and hide the custom
 * interval layout. Any other checked id shows that layout and copies the current intervalDays into
 * its input as text. Every branch ends with updateReminderSummary, so the summary follows the
 * selection.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import app.databinding.order.ProductListReminderConfigBinding;
import caltanor.fgl.com.cosmossupermercado.R;

public final class ReminderFrequencyListener implements RadioGroup.OnCheckedChangeListener {

    public final ProductListReminderConfigActivity activity;

    public ReminderFrequencyListener(ProductListReminderConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ProductListReminderConfigActivity configActivity = this.activity;
        Intrinsics.checkNotNullParameter(configActivity, "this$0");
        if (checkedId == R.id.weekly) {
            configActivity.intervalDays = 7;
            ProductListReminderConfigBinding productListReminderConfigBinding = configActivity.binding;
            if (productListReminderConfigBinding != null) {
                // 4 is View.INVISIBLE, so the custom layout keeps its space while hidden and the
                // screen does not shift.
                productListReminderConfigBinding.customIntervalLayout.setVisibility(4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (checkedId == R.id.biweekly) {
            // Biweekly is stored as 15 days, not 14.
            configActivity.intervalDays = 15;
            ProductListReminderConfigBinding productListReminderConfigBinding2 = configActivity.binding;
            if (productListReminderConfigBinding2 != null) {
                productListReminderConfigBinding2.customIntervalLayout.setVisibility(4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (checkedId == R.id.monthly) {
            // Monthly is a fixed 30 days, regardless of the calendar month.
            configActivity.intervalDays = 30;
            ProductListReminderConfigBinding productListReminderConfigBinding3 = configActivity.binding;
            if (productListReminderConfigBinding3 != null) {
                productListReminderConfigBinding3.customIntervalLayout.setVisibility(4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Also reached for -1, which RadioGroup passes when the check is cleared.
            ProductListReminderConfigBinding productListReminderConfigBinding4 = configActivity.binding;
            if (productListReminderConfigBinding4 != null) {
                // 0 is View.VISIBLE, which reveals the custom interval input.
                productListReminderConfigBinding4.customIntervalLayout.setVisibility(0);
                Integer intervalDays = configActivity.intervalDays;
                // Example: switching from monthly to custom pre-fills "30". When intervalDays is
                // null, the input keeps whatever text it had.
                if (intervalDays != null) {
                    int days = intervalDays.intValue();
                    ProductListReminderConfigBinding productListReminderConfigBinding5 = configActivity.binding;
                    if (productListReminderConfigBinding5 != null) {
                        productListReminderConfigBinding5.customIntervalInput.setText(String.valueOf(days));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Runs after every branch, including the custom one where intervalDays may not have
        // changed.
        configActivity.updateReminderSummary();
    }
}
