/*
 * Checks the notice dialog that SplashActivity shows at start, as the server started by
 * StandInHosts returns it for the date its clock is fixed to. splashAt fixes that clock, builds
 * the splash and waits for its appNotice. Each test then reads the latest dialog and taps its OK
 * button. One notice must finish the splash and hold back the next screen; the other only closes,
 * and AddressActivity follows after the splash delay.
 */
package com.caltanor.core.activities;

import static com.caltanor.core.activities.AddressActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.LoadingDialog;
import caltanor.fgl.com.cosmossupermercado.R;
import stubs.server.StandInHosts;

/** The brand's notice over the splash, as the stand-in server serves it for its date. */
@RunWith(RobolectricTestRunner.class)
public class AppNoticeTest {

    @Before
    public void startServer() throws Exception {
        StandInHosts.start();
    }

    @After
    public void resetClock() {
        // The clock set by splashAt stays on the server object, so without this a later test would
        // still see the fixed date.
        StandInHosts.server().clock = Clock.systemUTC();
    }

    private static SplashActivity splashAt(String instant) throws Exception {
        StandInHosts.server().clock = Clock.fixed(Instant.parse(instant), ZoneOffset.UTC);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The notice arrives after setup returns, so the latest dialog is read only once appNotice
        // is set.
        waitFor(() -> splash.appNotice != null);
        return splash;
    }

    @Test
    public void noticeThatRequiresClosingEndsTheTask() throws Exception {
        SplashActivity splash = splashAt("2030-01-01T05:00:00Z");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        assertEquals("Manutenção programada", ((TextView) dialog.findViewById(R.id.infoAlertTitle)).getText().toString());
        // Runs the main looper past the splash delay, so a next screen scheduled by the splash
        // would have started by now; the null below shows that the notice holds it back.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Only this tap, not the looper, makes the splash finish.
        dialog.findViewById(R.id.infoAlertOkButton).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noticeThatDoesNotRequireClosingOnlyCloses() throws Exception {
        SplashActivity splash = splashAt("2030-12-30T12:00:00Z");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.infoAlertOkButton).performClick();
        // This notice's OK closes the dialog and leaves the splash running, so its delayed start
        // still follows.
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(AddressActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
