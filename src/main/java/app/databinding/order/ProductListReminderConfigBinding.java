/*
 * Holds the reminder settings views: the toolbar, the period radio buttons (weekly, biweekly,
 * monthly, other, plus period and weekdays choices) with a weekday picker, the custom period row,
 * the notification time field and the save button. The constructor takes views the caller has
 * already found and derives three extra fields from them, so either naming reaches the custom
 * period row. There is no getRoot and no ViewBinding; callers read root directly.
 */
package app.databinding.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of product_list_reminder_config_activity (ProductListReminderConfigActivity). The custom
 * period row (count and unit, shown for "other") is also reached as customIntervalLayout,
 * customIntervalInput and periodSpinner.
 */
public final class ProductListReminderConfigBinding {
    public final ConstraintLayout root;
    public final RadioButton biweekly;
    public final RadioButton monthly;
    public final TextView nextReminderDateTextView;
    public final EditText notificationTimeEditText;
    public final TextInputLayout notificationTimeInputLayout;
    public final RadioButton other;
    public final LinearLayout otherPeriodContainer;
    public final CardView periodCardView;
    public final ConstraintLayout periodContainer;
    public final TextView periodContainerTitle;
    public final RadioButton periodRadioButton;
    public final RadioGroup periodRadioGroup;
    public final Spinner periodTypeSpinner;
    public final EditText periodValueEditText;
    public final Button saveReminderButton;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;
    public final CardView weekDaysCardView;
    public final ConstraintLayout weekDaysContainer;
    public final WeekdaysPicker weekdaysPicker;
    public final RadioButton weekdaysRadioButton;
    public final TextView weekkDaysContainerTitle;
    public final RadioButton weekly;
    /**
     * This field is typed View, not LinearLayout, because it comes from getParent(). It is the
     * same object as otherPeriodContainer only if the layout nests the count field directly inside
     * that container.
     */
    public final View customIntervalLayout;
    public final EditText customIntervalInput;
    public final Spinner periodSpinner;

    /**
     * Twenty-four views are stored in declaration order without checks. Six share the RadioButton
     * type, so swapping biweekly and monthly compiles and silently changes which button stands for
     * which period.
     */
    public ProductListReminderConfigBinding(ConstraintLayout root, RadioButton biweekly, RadioButton monthly,
            TextView nextReminderDateTextView, EditText notificationTimeEditText,
            TextInputLayout notificationTimeInputLayout, RadioButton other, LinearLayout otherPeriodContainer,
            CardView periodCardView, ConstraintLayout periodContainer, TextView periodContainerTitle,
            RadioButton periodRadioButton, RadioGroup periodRadioGroup, Spinner periodTypeSpinner,
            EditText periodValueEditText, Button saveReminderButton, Toolbar toolbar, AppBarLayout toolbarLayout,
            CardView weekDaysCardView, ConstraintLayout weekDaysContainer, WeekdaysPicker weekdaysPicker,
            RadioButton weekdaysRadioButton, TextView weekkDaysContainerTitle, RadioButton weekly) {
        this.root = root;
        this.biweekly = biweekly;
        this.monthly = monthly;
        this.nextReminderDateTextView = nextReminderDateTextView;
        this.notificationTimeEditText = notificationTimeEditText;
        this.notificationTimeInputLayout = notificationTimeInputLayout;
        this.other = other;
        this.otherPeriodContainer = otherPeriodContainer;
        this.periodCardView = periodCardView;
        this.periodContainer = periodContainer;
        this.periodContainerTitle = periodContainerTitle;
        this.periodRadioButton = periodRadioButton;
        this.periodRadioGroup = periodRadioGroup;
        this.periodTypeSpinner = periodTypeSpinner;
        this.periodValueEditText = periodValueEditText;
        this.saveReminderButton = saveReminderButton;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.weekDaysCardView = weekDaysCardView;
        this.weekDaysContainer = weekDaysContainer;
        this.weekdaysPicker = weekdaysPicker;
        this.weekdaysRadioButton = weekdaysRadioButton;
        this.weekkDaysContainerTitle = weekkDaysContainerTitle;
        this.weekly = weekly;
        // The count field and the unit spinner share one row.
        this.customIntervalLayout = (View) periodValueEditText.getParent();
        // Both are plain aliases assigned from the same arguments and final. customIntervalInput
        // stays the same object as periodValueEditText, and periodSpinner the same as
        // periodTypeSpinner, for the binding's lifetime.
        this.customIntervalInput = periodValueEditText;
        this.periodSpinner = periodTypeSpinner;
    }
}
