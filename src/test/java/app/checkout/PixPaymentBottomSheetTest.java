/*
 * Shows PixPaymentBottomSheet in a bare activity with an expiry 120 seconds ahead and reads its
 * binding. One test checks the amount and order text, the minutes on the counter and the copy of
 * the code to the clipboard. It then lets the looper clock pass the expiry and expects the panel
 * shown in place of the timer. The other test rebuilds the activity and expects the sheet to be
 * gone.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Pix sheet: amount, order number, the countdown (CountdownDisplay) and the code to copy. */
@RunWith(RobolectricTestRunner.class)
public class PixPaymentBottomSheetTest {

    @Test
    public void theSheetCountsDownCopiesTheCodeAndShowsNotConcludedWhenTimeIsOver() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String code = "00020126580014br.gov.bcb.pix0136a1b2c3";
        // The Date is 120_000 ms from now and 120 is passed as well; idling 121 seconds later goes
        // one second past both.
        PixPaymentBottomSheet sheet = new PixPaymentBottomSheet(new Date(System.currentTimeMillis() + 120_000L), code, 120, 57.9, "5004");
        sheet.show(host.getSupportFragmentManager(), "Pix Bottom Sheet");
        shadowOf(Looper.getMainLooper()).idle();

        String amount = sheet.binding.valueView.getText().toString();
        // 57.9 is shown with a comma and two decimals; the text itself serves as the failure
        // message.
        assertTrue(amount, amount.contains("57,90") && amount.contains("Nº 5004"));
        assertTrue(sheet.binding.counterView.getText().toString().contains("2 minutos"));

        ((View) sheet.binding.primaryButton).performClick();
        ClipboardManager clipboard = host.getSystemService(ClipboardManager.class);
        // The clip's first item carries the exact code string.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the two minutes go by: the code can no longer be paid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.VISIBLE, sheet.binding.panel.getVisibility());
        assertEquals(View.GONE, ((View) sheet.binding.timerView).getVisibility());
        assertEquals(View.GONE, sheet.binding.timerText.getVisibility());
    }

    @Test
    public void aRebuiltScreenClosesTheSheet() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new PixPaymentBottomSheet(new Date(System.currentTimeMillis() + 120_000L), "0002", 120, 57.9, "5004").show(screen.get().getSupportFragmentManager(), "Pix Bottom Sheet");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the new fragment manager must hold no sheet
        // under the tag.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("Pix Bottom Sheet"));
    }
}
