/*
 * Builds the bottom tab bar from the cached brand modules: it turns on TabMenuHelper's flipbooks
 * flag when the brand has that module, builds the tabs, selects the first one and hides the
 * loading spinner.
 */
package app.auth;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.TabMenuHelper;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.model.brand.Module;



import app.recommendation.BrandCache;

import caltanor.fgl.com.cosmossupermercado.R;

public class BottomTabActivity extends AppCompatActivity {

    public final void setupBottomTabMenu() {

        // The flag is set before setup so that setup can see it, and it is never reset to false
        // here.
        if (BrandCache.hasModule(Module.FLIPBOOKS)) {
            TabMenuHelper.flipbooksEnabled = true;
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.bottomTabMenu);
        TabMenuHelper.setup(this, tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        TabMenuHelper.select(this.getApplicationContext(), 0, tabLayout);
        ((ProgressBar) findViewById(R.id.loadingTabBar)).setVisibility(View.GONE);
    }
}
