package app.config;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.TutorialAppActivity;

/**
 * Buttons of the tutorial: 0 skips it, 1 ("Entendi") ends it on the last page, 2 ("Próximo")
 * moves to the next page. Ending it either way stores SHOW_TUTORIAL, so it is shown only once.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final TutorialAppActivity activity;
    public final int action;

    public TutorialClickListener(TutorialAppActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 2) {
            ViewPager2 pager = (ViewPager2) this.activity.binding.sixthView;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return;
        }
        AppContext.getPreferences().putBoolean("SHOW_TUTORIAL", true);
        this.activity.finish();
    }
}
