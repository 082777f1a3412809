package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

/**
 * Writes the picked time into the field and into notificationTime, then refreshes the summary.
 */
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
        // There is no zero padding, so 9:05 appears as "9:5" here and in notificationTime.
        timeInput.setText(hour + ":" + minute);
        configActivity.notificationTime = hour + ":" + minute;
        configActivity.updateReminderSummary();
    }
}
