/*
 * Fills the reminder setup screen from the stored reminder. The time is applied first, then either
 * the weekday mode or the period mode, and then the summary is rebuilt from the activity's fields.
 * A weekday wins over an interval when both are present, because the interval is only checked in
 * the else branch.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * (weekday, intervalDays, sendTime, errorMessage) of the list's stored reminder: the screen shows
 * it. No reminder yet (or an error) leaves the screen empty.
 */
public final class ReminderLoadCallback extends Lambda implements Function4 {
    public final ProductListReminderConfigActivity activity;

    public ReminderLoadCallback(ProductListReminderConfigActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object weekday, Object intervalDays, Object sendTime, Object errorMessage) {
        // Nothing is touched when the activity is finishing, since its views and fields may
        // already be going away.
        if (errorMessage != null || this.activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (sendTime != null) {
            // The time is written both to the activity's field and to the visible text box, so the
            // stored state and the screen agree.
            this.activity.notificationTime = (String) sendTime;
            this.activity.binding.notificationTimeEditText.setText((String) sendTime);
        }
        if (weekday != null) {
            this.activity.binding.weekdaysRadioButton.setChecked(true);
            this.activity.showWeekdayOptions();
            // The picker takes a list, so the single stored weekday is wrapped as a one-element
            // list; selectedWeekday keeps the same value.
            this.activity.binding.weekdaysPicker.setSelectedDays(Collections.singletonList((Integer) weekday));
            this.activity.selectedWeekday = (Integer) weekday;
        } else if (intervalDays != null) {
            int days = ((Integer) intervalDays).intValue();
            this.activity.binding.periodRadioButton.setChecked(true);
            this.activity.showPeriodOptions();
            // The radio group's listener sets intervalDays for the fixed choices; another value is "other".
            this.activity.intervalDays = days;
            // For example, 7 checks weekly, 15 biweekly, 30 monthly, and 10 checks other while
            // intervalDays stays 10.
            this.activity.binding.periodRadioGroup.check(days == 7 ? R.id.weekly : days == 15 ? R.id.biweekly : days == 30 ? R.id.monthly : R.id.other);
        }
        // This also runs when neither a weekday nor an interval came, so the summary reflects
        // whatever was loaded.
        this.activity.updateReminderSummary();
        return Unit.INSTANCE;
    }
}
