/*
 * Robolectric tests cover ProductListReminderConfigActivity against the server that StandInHosts
 * starts. A reminder is set either by a period in days or by a weekday, saved, and then checked by
 * opening the screen again for the same list id, which must restore the choice from the server.
 * open builds the screen with the list id in the list_id extra. summary reads the next-reminder
 * text, which the screen updates as the period, weekday or time changes. A list id the server does
 * not know gets the server's error toast instead of a saved reminder.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** The shopping-list reminder against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductListReminderConfigActivityTest {

    @Before
    public void startTheServer() throws Exception {
        // Each test needs the server running, because opening the screen loads any saved reminder
        // and saving posts it.
        StandInHosts.start();
    }

    private static ProductListReminderConfigActivity open(int listId) {
        // The list id is sent in the list_id extra. Ids 1 and 999 are used to get a known list and
        // an unknown one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListReminderConfigActivity.class).putExtra("list_id", listId);
        return Robolectric.buildActivity(ProductListReminderConfigActivity.class, intent).setup().get();
    }

    private static String summary(ProductListReminderConfigActivity screen) {
        return screen.binding.nextReminderDateTextView.getText().toString();
    }

    @Test
    public void aWeeklyReminderIsSavedAndReloaded() throws Exception {
        ProductListReminderConfigActivity screen = open(1);
        screen.binding.periodRadioButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.otherPeriodContainer.getVisibility());
        // "other" with no count typed gives no period yet: nothing to save
        screen.binding.other.performClick();
        // Choosing "other" with no count typed leaves no interval, so the save button is hidden.
        assertEquals(View.GONE, screen.binding.saveReminderButton.getVisibility());
        screen.binding.weekly.performClick();
        // Weekly gives an interval of 7 days. With no time picked yet, the summary uses 08:00. The
        // summary itself is the failure message, so a mismatch prints it.
        assertTrue(summary(screen), summary(screen).startsWith("Você será notificado a cada 7 dias. O próximo lembrete será enviado às 08:00"));
        // a time with a one-digit hour and minute reads as the picker gives it
        screen.binding.notificationTimeEditText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 are written with two digits each, giving "09:05" in the field and in
        // the summary.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:05", screen.binding.notificationTimeEditText.getText().toString());
        assertTrue(summary(screen), summary(screen).startsWith("Você será notificado a cada 7 dias. O próximo lembrete será enviado às 09:05"));
        screen.binding.saveReminderButton.performClick();
        waitFor(() -> "Lembrete salvo!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ProductListReminderConfigActivity again = open(1);
        // The reopened screen loads the reminder asynchronously, so the test waits for the weekly
        // option to be checked before reading its fields.
        waitFor(() -> again.binding.weekly.isChecked());
        assertTrue(again.binding.periodRadioButton.isChecked());
        assertEquals(Integer.valueOf(7), again.intervalDays);
        assertTrue(summary(again).startsWith("Você será notificado a cada 7 dias"));
    }

    @Test
    public void aWeekdayReminderIsSavedAndReloaded() throws Exception {
        ProductListReminderConfigActivity screen = open(1);
        screen.binding.weekdaysRadioButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.weekDaysCardView.getVisibility());
        // Tapping Friday's day view selects that weekday, and the summary names it.
        screen.binding.weekdaysPicker.getDayView(Calendar.FRIDAY).performClick();
        assertTrue(summary(screen), summary(screen).startsWith("Você será notificado todas as sexta-feira"));
        screen.binding.saveReminderButton.performClick();
        waitFor(() -> "Lembrete salvo!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ProductListReminderConfigActivity again = open(1);
        waitFor(() -> again.binding.weekdaysRadioButton.isChecked());
        // The reloaded weekday is stored as a Calendar day constant, so it is compared with
        // Calendar.FRIDAY.
        assertEquals(Integer.valueOf(Calendar.FRIDAY), again.selectedWeekday);
        assertEquals(View.VISIBLE, again.binding.saveReminderButton.getVisibility());
    }

    @Test
    public void anUnknownListGetsTheServersRefusal() throws Exception {
        // List 999 is unknown to the server. The choices are made as usual, and the save is
        // refused.
        ProductListReminderConfigActivity screen = open(999);
        ((RadioButton) screen.findViewById(R.id.periodRadioButton)).performClick();
        screen.binding.monthly.performClick();
        screen.binding.saveReminderButton.performClick();
        // Only the start of the toast is checked, because the server's detail follows it.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ocorreram erros ao salvar o lembrete"));
    }
}
