package com.caltanor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.config.AppContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialAppActivityTest {

    @Test
    public void walksThroughBothPagesAndIsShownOnce() {
        assertFalse(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
        TutorialAppActivity tutorial = Robolectric.buildActivity(TutorialAppActivity.class).setup().get();
        ViewPager2 pager = (ViewPager2) tutorial.binding.sixthView;
        Button next = (Button) tutorial.binding.secondView;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("Próximo", next.getText().toString());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Entendi", next.getText().toString());
        assertEquals("Clique no carrinho para entrar e sair da sua lista de compra",
                ((TextView) tutorial.binding.fifthView).getText().toString());

        next.performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
    }

    @Test
    public void skippingEndsItToo() {
        TutorialAppActivity tutorial = Robolectric.buildActivity(TutorialAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tutorial.binding.thirdView.performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(AppContext.getPreferences().getBoolean("SHOW_TUTORIAL"));
    }
}
