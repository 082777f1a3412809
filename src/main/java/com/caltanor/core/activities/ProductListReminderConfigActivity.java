/*
 * Lets the user set a reminder for one product list, either every N days or on one chosen weekday,
 * and sends it to the order API. onCreate inflates the layout, reads the list id from the intent,
 * wires listeners on the radio group, spinner, value field and weekday picker, then asks the API
 * for any saved reminder. The fields notificationTime, intervalDays and selectedWeekday are shared
 * state that listeners and radio buttons change and updateReminderSummary reads to build the
 * preview text. saveReminder sends a snapshot of that state and reports the outcome through a
 * shared toast.
 */
package com.caltanor.core.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.analytics.ToastHolder;

import app.databinding.order.ProductListReminderConfigBinding;

import app.ui.callbacks.PeriodTypeSelectedListener;
import app.ui.callbacks.ReminderFrequencyListener;
import app.ui.callbacks.PriceInputCallback;
import app.ui.callbacks.ReminderLoadCallback;
import app.ui.callbacks.ReminderTimeListener;

import com.caltanor.core.enums.ReminderPeriod;

import caltanor.fgl.com.cosmossupermercado.R;

import app.json.JsonUtils;

import app.network.ApiClientHolder;

import api.OrderApi;

import extensions.ItemSelectedAdapter;
import extensions.TextChangeHelper;

import listeners.WeekdaysChangeListener;

public final class ProductListReminderConfigActivity extends AppCompatActivity {
   /**
    * Kept public and static, but no shown method reads it.
    */
   public static final int DEFAULT_SELECTION = 0;
   /**
    * Taken from the "list_id" extra in onCreate; while it is null saveReminder does nothing and
    * the load call uses 0.
    */
   public Integer listId;
   public ProductListReminderConfigBinding binding;
   /**
    * Shown in the summary text until the time picker's listener replaces it. The weekday branch
    * expects the "HH:mm" form.
    */
   public String notificationTime = "08:00";
   /**
    * Set for the interval kind and cleared by showWeekdayOptions. It is checked first in
    * updateReminderSummary, so it wins if both kinds hold a value.
    */
   public Integer intervalDays;
   /**
    * Holds a Calendar DAY_OF_WEEK value, where 1 is Sunday and 7 is Saturday, because it is
    * compared with cal.get(7). showPeriodOptions clears it.
    */
   public Integer selectedWeekday;
   /**
    * Supplies the spinner entries in this order, so positions 0, 1 and 2 map to DAY, WEEK and
    * MONTH.
    */
   public final List<ReminderPeriod> periodTypes = CollectionsKt.listOf(new ReminderPeriod[]{ReminderPeriod.DAY, ReminderPeriod.WEEK, ReminderPeriod.MONTH});

   /**
    * Picks one of three cases: an interval, nothing chosen, or a weekday. It rebuilds the preview
    * text and shows the time field and save button only when a reminder is defined.
    */
   public final void updateReminderSummary() {
      if (this.intervalDays != null) {
         Calendar calendar = Calendar.getInstance();
         Integer days = this.intervalDays;
         // Field 5 is DAY_OF_MONTH, so the preview date is today plus intervalDays. For example,
         // 15 added to the 20th of a 30-day month gives the 5th of the next month.
         calendar.add(5, days == null ? 0 : days.intValue());
         Date time = calendar.getTime();
         String formattedDate = JsonUtils.formatDate(time);
         this.binding.nextReminderDateTextView.setText(new StringBuilder("Você será notificado a cada ").append(this.intervalDays).append(" dias. O próximo lembrete será enviado às ").append((Object) this.notificationTime).append(" do dia ").append(formattedDate).toString());
         this.binding.notificationTimeInputLayout.setVisibility(0);
         this.binding.saveReminderButton.setVisibility(0);
      } else if (this.selectedWeekday == null) {
         // With neither kind set there is nothing to save, so the time input and save button are
         // hidden (8 is GONE) and the text is cleared.
         this.binding.notificationTimeInputLayout.setVisibility(8);
         this.binding.saveReminderButton.setVisibility(8);
         this.binding.nextReminderDateTextView.setText((CharSequence)"");
      } else {
         Integer weekday = this.selectedWeekday;
         int targetDay;
         if (weekday == null) {
            targetDay = 0;
         } else {
            targetDay = weekday.intValue();
         }

         // Next occurrence of the chosen weekday; today only counts if the notification time hasn't passed yet
         Calendar cal = Calendar.getInstance();
         String[] timeParts = this.notificationTime == null ? null : this.notificationTime.split(":");
         // Converts "HH:mm" to minutes since midnight, so "08:00" becomes 480. Anything that does
         // not split into two parts falls back to 600, which is 10:00. Non-numeric parts make
         // parseInt throw NumberFormatException.
         int notificationMinutes = timeParts != null && timeParts.length == 2
                 ? Integer.parseInt(timeParts[0].trim()) * 60 + Integer.parseInt(timeParts[1].trim())
                 : 600;
         // Field 7 is DAY_OF_WEEK. With today Wednesday (4) and target Monday (2), (2 + 7 - 4) % 7
         // = 5 days ahead, which lands on Monday.
         if (cal.get(7) != targetDay) {
            cal.add(5, (targetDay + 7 - cal.get(7)) % 7);
         } else if (cal.get(11) * 60 + cal.get(12) >= notificationMinutes) {
            // Same weekday, but the current hour (11) and minute (12) are at or past the
            // notification time, so the reminder moves to next week.
            cal.add(5, 7);
         }

         // The formatted date always carries 10:00:00.000. The time shown to the user comes from
         // the notificationTime string, not from this calendar.
         cal.set(11, 10);
         cal.set(12, 0);
         cal.set(13, 0);
         cal.set(14, 0);
         Date time = cal.getTime();
         String formattedDate = JsonUtils.formatDate(time);
         // The weekday name is taken from the same computed date, in Portuguese for Brazil, so the
         // name and the date stay consistent.
         String weekdayName = new SimpleDateFormat("EEEE", new Locale("pt", "br")).format(time);
         this.binding.nextReminderDateTextView.setText("Você será notificado todas as " + weekdayName + ". O próximo lembrete será enviado às " + this.notificationTime + " do dia " + formattedDate);
         this.binding.notificationTimeInputLayout.setVisibility(View.VISIBLE);
         this.binding.saveReminderButton.setVisibility(View.VISIBLE);
      }

   }

   public final void back(View view) {
      // Routes through the dispatcher so any registered back callbacks run before the activity
      // finishes.
      getOnBackPressedDispatcher().onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      // Inflated with no parent and not attached; setContentView adds the root later.
      View view = layoutInflater.inflate(R.layout.product_list_reminder_config_activity, null, false);
      RadioButton biweekly = requireView(view, R.id.biweekly);
      RadioButton monthly = requireView(view, R.id.monthly);
      TextView nextReminderDateTextView = requireView(view, R.id.nextReminderDateTextView);
      EditText notificationTimeEditText = requireView(view, R.id.notificationTimeEditText);
      TextInputLayout notificationTimeInputLayout = requireView(view, R.id.notificationTimeInputLayout);
      RadioButton other = requireView(view, R.id.other);
      LinearLayout otherPeriodContainer = requireView(view, R.id.otherPeriodContainer);
      CardView periodCardView = requireView(view, R.id.periodCardView);
      ConstraintLayout periodContainer = requireView(view, R.id.periodContainer);
      TextView periodContainerTitle = requireView(view, R.id.periodContainerTitle);
      RadioButton periodRadioButton = requireView(view, R.id.periodRadioButton);
      RadioGroup periodRadioGroup = requireView(view, R.id.periodRadioGroup);
      Spinner periodTypeSpinner = requireView(view, R.id.periodTypeSpinner);
      EditText periodValueEditText = requireView(view, R.id.periodValueEditText);
      Button saveReminderButton = requireView(view, R.id.saveReminderButton);
      Toolbar toolbar = requireView(view, R.id.toolbar);
      AppBarLayout toolbarLayout = requireView(view, R.id.toolbarLayout);
      CardView weekDaysCardView = requireView(view, R.id.weekDaysCardView);
      ConstraintLayout weekDaysContainer = requireView(view, R.id.weekDaysContainer);
      WeekdaysPicker weekdaysPicker = requireView(view, R.id.weekdaysPicker);
      RadioButton weekdaysRadioButton = requireView(view, R.id.weekdaysRadioButton);
      TextView weekkDaysContainerTitle = requireView(view, R.id.weekkDaysContainerTitle);
      RadioButton weekly = requireView(view, R.id.weekly);
      ConstraintLayout root = (ConstraintLayout) view;
      // Each child is looked up by requireView first, so a missing id fails here with its resource
      // name instead of later as a null field.
      this.binding = new ProductListReminderConfigBinding(root, biweekly, monthly, nextReminderDateTextView,
              notificationTimeEditText, notificationTimeInputLayout, other, otherPeriodContainer, periodCardView,
              periodContainer, periodContainerTitle, periodRadioButton, periodRadioGroup, periodTypeSpinner,
              periodValueEditText, saveReminderButton, toolbar, toolbarLayout, weekDaysCardView,
              weekDaysContainer, weekdaysPicker, weekdaysRadioButton, weekkDaysContainerTitle,
              weekly);
      this.setContentView(root);
      Intent intent = this.getIntent();
      Object listIdExtra;
      if (intent != null) {
         Bundle extras = intent.getExtras();
         if (extras != null) {
            listIdExtra = extras.get("list_id");
         } else {
            listIdExtra = null;
         }
      } else {
         listIdExtra = null;
      }

      // The cast throws ClassCastException if the extra is present but not an Integer.
      this.listId = (Integer)listIdExtra;
      this.binding.periodRadioGroup.setOnCheckedChangeListener(new ReminderFrequencyListener(this));
      ArrayAdapter<ReminderPeriod> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, this.periodTypes);
      this.binding.periodTypeSpinner.setAdapter(adapter);
      Spinner spinner = this.binding.periodTypeSpinner;
      PeriodTypeSelectedListener periodTypeSelected = new PeriodTypeSelectedListener(this);
      spinner.setOnItemSelectedListener(new ItemSelectedAdapter(periodTypeSelected));
      EditText valueEditText = this.binding.periodValueEditText;
      // Passes the edit text, a callback and a defaults mask of 1 to the helper, which fills in
      // the omitted second argument.
      TextChangeHelper.bind$default(valueEditText, 0, new PriceInputCallback(this), 1);
      // Allows a single weekday, which matches the single selectedWeekday field.
      this.binding.weekdaysPicker.setSelectOnlyOne(true);
      this.binding.weekdaysPicker.setOnWeekdaysChangeListener(new WeekdaysChangeListener(this));
      // The first call runs with both kinds null, so the time field and save button start hidden.
      this.updateReminderSummary();
      OrderApi orderApi = ApiClientHolder.instance.orderApi();
      Integer currentListId = this.listId;
      int listIdValue;
      if (currentListId != null) {
         listIdValue = currentListId.intValue();
      } else {
         listIdValue = 0;
      }

      // The callback gets the activity so it can fill in any reminder already stored for the list.
      orderApi.loadReminder(listIdValue, new ReminderLoadCallback(this));
   }

   // Finds a view of the inflated layout and fails the same way view bindings do when it is missing
   @SuppressWarnings("unchecked")
   private static <T extends View> T requireView(View root, int id) {
      T found = (T) ViewBindings.findChildViewById(root, id);
      if (found == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
      return found;
   }

   /**
    * Does nothing while listId is null. Otherwise it copies the three state fields when called, so
    * later edits do not change this request. A null time is sent as an empty string.
    */
   public final void saveReminder(View view) {
      Number currentListId = this.listId;
      if (currentListId != null) {
         int listIdValue = currentListId.intValue();
         OrderApi orderApi = ApiClientHolder.instance.orderApi();
         Integer weekday = this.selectedWeekday;
         Integer days = this.intervalDays;
         String time = this.notificationTime;
         final class SaveReminderCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
               // A null result means success; a non-null String is the error text shown to the
               // user.
               String error = (String) result;
               Toast toast;
               if (error != null) {
                  ProductListReminderConfigActivity activity = ProductListReminderConfigActivity.this;
                  String message = "Ocorreram erros ao salvar o lembrete (" + error + ')';
                  // Only one toast is kept in ToastHolder. The old one is cancelled and cleared
                  // before the new one, with duration 1 (LENGTH_LONG), is stored and shown.
                  Toast previous = ToastHolder.currentToast;
                  if (previous != null) {
                     previous.cancel();
                  }
                  ToastHolder.currentToast = null;
                  toast = Toast.makeText(activity, message, 1);
                  ToastHolder.currentToast = toast;
                  if (toast != null) {
                     toast.show();
                  }
               } else {
                  ProductListReminderConfigActivity activity = ProductListReminderConfigActivity.this;
                  Toast previous = ToastHolder.currentToast;
                  if (previous != null) {
                     previous.cancel();
                  }
                  ToastHolder.currentToast = null;
                  toast = Toast.makeText(activity, "Lembrete salvo!", 1);
                  ToastHolder.currentToast = toast;
                  if (toast != null) {
                     toast.show();
                  }
               }

               // Function1 must return a value, so Unit.INSTANCE stands for "no result".
               return Unit.INSTANCE;
            }

            public SaveReminderCallback() {
               // Declares an arity of 1 for Lambda, matching invoke's single argument.
               super(1);
            }
         }
         orderApi.saveReminder(listIdValue, weekday, days, time == null ? "" : time, new SaveReminderCallback());
      }

   }

   /**
    * The interval and weekday kinds exclude each other. Unchecking the weekday button and clearing
    * selectedWeekday leaves only intervalDays for the summary to read.
    */
   public final void showPeriodOptions() {
      this.binding.weekDaysCardView.setVisibility(8);
      this.binding.otherPeriodContainer.setVisibility(0);
      this.binding.weekdaysRadioButton.setChecked(false);
      this.selectedWeekday = null;
   }

   /**
    * Mirrors showPeriodOptions: it shows the weekday card and clears intervalDays so the weekday
    * branch of the summary can run.
    */
   public final void showWeekdayOptions() {
      this.binding.weekDaysCardView.setVisibility(0);
      this.binding.otherPeriodContainer.setVisibility(8);
      this.binding.periodRadioButton.setChecked(false);
      this.intervalDays = null;
   }

   /**
    * Buttons with other ids change no state, but the summary is still refreshed.
    */
   public final void handleReminderKindRadioButtons(View view) {
      int id = view.getId();
      if (id == R.id.periodRadioButton) {
         this.showPeriodOptions();
      } else if (id == R.id.weekdaysRadioButton) {
         this.showWeekdayOptions();
      }

      this.updateReminderSummary();
   }

   public final void openTimePicker(View view) {
      // The dialog opens at the current time, not at notificationTime. Its last argument, true,
      // selects a 24-hour clock.
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      // The clicked view must be an EditText; the listener uses it and the activity to show the
      // chosen time.
      EditText timeEditText = (EditText) view;
      (new TimePickerDialog(this, R.style.MyTimePickerDialogTheme, new ReminderTimeListener(timeEditText, this), hour, minute, true)).show();
   }
}
