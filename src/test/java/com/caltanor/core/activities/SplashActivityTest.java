/*
 * Checks the splash screen's timing and its sign-out path under Robolectric's paused main looper.
 * The first test expects nothing to start until the looper clock advances by the splash delay,
 * then the address screen to open and the splash to finish. The second stores a signed-in user,
 * taps the negative button of the dialog the splash shows, and follows the restart intent carrying
 * the logout extra. The restarted splash clears the signed-in flag and then opens the address
 * screen as on a first run.
 */
package com.caltanor.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import app.config.AppContext;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensTheMarketChoiceAfterTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the delay has passed.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Moves the looper clock forward by exactly the splash delay, running what was posted for
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedInUserCanSignOutFromTheSplash() {
        // A stored signed-in flag and phone make the splash show a dialog at start.
        AppContext.getPreferences().putBoolean("LOGGED", true);
        AppContext.getPreferences().putString("TELEFONE1", "(11) 98888-7777");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The negative button is the sign-out choice.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("logout", false));
        // Masked check: clear-top must be set, and other flags may be present too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        SplashActivity restarted = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // Starting from the logout intent clears the stored flag during setup, before the delay
        // runs out.
        assertFalse(AppContext.getPreferences().getBoolean("LOGGED"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        assertEquals(AddressActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }
}
