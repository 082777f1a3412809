package app.auth;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.model.brand.Module;

import j.BaseActivity;

import jd.BottomTabHolder;

import app.recommendation.BrandCache;

import caltanor.fgl.com.cosmossupermercado.R;

public class BottomTabActivity extends BaseActivity {

    public final void setupBottomTabMenu() {

        // Only ever switches the flag on, before setup and configure run; a brand without
        // flipbooks leaves any earlier value of the flag unchanged.
        if (BrandCache.hasModule(Module.FLIPBOOKS)) {
            BottomTabHolder.flipbooksEnabled = true;
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.bottomTabMenu);
        BottomTabHolder.setup(this, tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        BottomTabHolder.configure(this.getApplicationContext(), 0, tabLayout);
        ((ProgressBar) findViewById(R.id.loadingTabBar)).setVisibility(View.GONE);
    }
}
