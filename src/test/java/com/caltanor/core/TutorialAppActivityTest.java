/*
 * Tests the tutorial through its binding views. The button walks the two pager pages and changes
 * its label. A click on the last page, or on thirdView, finishes the screen and sets SHOW_TUTORIAL
 * to true. The products screen starts the tutorial while that flag is false, and not once it has
 * been set.
 */
package com.caltanor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.config.AppContext;
import com.caltanor.core.products.activities.ProductsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInHosts;

@RunWith(RobolectricTestRunner.class)
public class TutorialAppActivityTest {

    @Test
    public void walksThroughBothPagesAndIsShownOnce() {
        // The test relies on the flag being false at the start, as on a first run.
        assertFalse(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
        TutorialAppActivity tutorial = Robolectric.buildActivity(TutorialAppActivity.class).setup().get();
        ViewPager2 pager = (ViewPager2) tutorial.binding.sixthView;
        Button next = (Button) tutorial.binding.secondView;
        // Idling runs the work the activity posted, so the adapter and the button label are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("Próximo", next.getText().toString());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click moves from page 0 to page 1, the last of the two, so the label changes to the
        // finishing one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Entendi", next.getText().toString());
        assertEquals("Clique no carrinho para entrar e sair da sua lista de compra",
                ((TextView) tutorial.binding.fifthView).getText().toString());

        next.performClick();
        // No idle is needed: the second click on the last page finishes the activity during the
        // click itself.
        assertTrue(tutorial.isFinishing());
        assertTrue(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
    }

    @Test
    public void theHomeShowsItOnTheFirstRunOnly() throws Exception {
        StandInHosts.start();
        ProductsActivity firstHome = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tutorialIntent = shadowOf(firstHome).getNextStartedActivity();
        assertEquals(TutorialAppActivity.class.getName(), tutorialIntent.getComponent().getClassName());

        TutorialAppActivity tutorial = Robolectric.buildActivity(TutorialAppActivity.class, tutorialIntent).setup().get();
        // Finishing the tutorial stores the flag that the later home screen reads.
        tutorial.binding.thirdView.performClick();

        ProductsActivity laterHome = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(laterHome).getNextStartedActivity();
        // The later home may start another screen or none at all; only the tutorial is ruled out.
        assertTrue(next == null || !TutorialAppActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void skippingEndsItToo() {
        TutorialAppActivity tutorial = Robolectric.buildActivity(TutorialAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // thirdView ends the tutorial from the first page, without going through the pager.
        tutorial.binding.thirdView.performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
    }
}
