/*
 * Time picker callback for ProductListReminderConfigActivity. It writes the chosen hour and minute
 * both into the given EditText and into the activity's notificationTime, then refreshes the
 * reminder summary.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Locale;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

public final class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final EditText editText;
    public final ProductListReminderConfigActivity activity;

    public ReminderTimeListener(EditText editText, ProductListReminderConfigActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        EditText timeInput = this.editText;
        ProductListReminderConfigActivity configActivity = this.activity;
        Intrinsics.checkNotNullParameter(timeInput, "$editText");
        Intrinsics.checkNotNullParameter(configActivity, "this$0");
        // Hour and minute are zero padded, so 9:05 appears as "09:05" here and in notificationTime.
        timeInput.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        // Locale.US keeps the digits ASCII on any device locale. The same string is built twice,
        // once for the field and once for the stored value.
        configActivity.notificationTime = String.format(Locale.US, "%02d:%02d", hour, minute);
        configActivity.updateReminderSummary();
    }
}
