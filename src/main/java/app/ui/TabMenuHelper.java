package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import com.caltanor.core.activities.AboutCRMActivity;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.products.activities.ProductsActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The bottom tab menu of the top-level screens, built from the brand's modules.
 *
 * Brands with a CRM module start in the club, so the club tabs come first and shopping ("Compras",
 * the CEP screen) is tab 3; other brands have shopping as tab 0. This is the index AddressActivity
 * selects. With flipbooks (module FLIPBOOKS, or flipbooksEnabled set by the screen) an "Encartes"
 * tab follows, opening the products home where the market's leaflets are shown.
 *
 * Tapping a tab opens its screen, brought to front when it already runs (AddressActivity finishes a
 * second copy started that way); the tab of the screen already shown opens nothing.
 */
public final class TabMenuHelper {
    /** Shows the "Encartes" tab even when the cached brand does not list the module yet. */
    public static boolean flipbooksEnabled;

    public static final int TAB_CLUB = 0;
    public static final int TAB_ABOUT_CLUB = 1;
    public static final int TAB_PROFILE = 2;
    public static final int TAB_SHOPPING = 3;
    public static final int TAB_FLIPBOOKS = 4;

    private static final int UNSELECTED_COLOR = Color.parseColor("#757575");

    private TabMenuHelper() {
    }

    /** Kinds of the tabs, in order, for the current brand. */
    public static List<Integer> tabsForBrand() {
        List<Integer> tabs = new ArrayList<>();
        if (BrandCache.getCrmModule() != null) {
            tabs.add(TAB_CLUB);
            tabs.add(TAB_ABOUT_CLUB);
            tabs.add(TAB_PROFILE);
        }
        tabs.add(TAB_SHOPPING);
        if (flipbooksEnabled || BrandCache.hasModule(Module.FLIPBOOKS)) {
            tabs.add(TAB_FLIPBOOKS);
        }
        return tabs;
    }

    public static String titleOf(int kind) {
        switch (kind) {
            case TAB_CLUB:
                return "Clube";
            case TAB_ABOUT_CLUB:
                return "Sobre o clube";
            case TAB_PROFILE:
                return "Meu cadastro";
            case TAB_FLIPBOOKS:
                return "Encartes";
            default:
                return "Compras";
        }
    }

    /** Screen a tab opens. The club tab asks for the club login until the user is logged in. */
    public static Class<?> screenOf(int kind) {
        switch (kind) {
            case TAB_CLUB: {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences == null || !preferences.getBoolean("IS_CRM_LOGGED")) {
                    return LoginCRMActivity.class;
                }
                return BrandCache.getCrmActivityClass();
            }
            case TAB_ABOUT_CLUB:
                return AboutCRMActivity.class;
            case TAB_PROFILE:
                return EditProfileActivity.class;
            case TAB_FLIPBOOKS:
                // The leaflets are on the products home, which needs a market chosen first.
                return BrandCache.getMarket() != null ? ProductsActivity.class : AddressActivity.class;
            default:
                return AddressActivity.class;
        }
    }

    /**
     * Rebuilds the tabs for the brand and wires them to their screens. The listener is added after
     * the tabs, so the automatic selection of the first tab opens nothing.
     */
    public static void setup(Activity activity, TabLayout tabLayout) {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int kind : tabsForBrand()) {
            TextView label = new TextView(activity);
            label.setText(titleOf(kind));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12.0f);
            label.setTextColor(UNSELECTED_COLOR);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(label);
            tab.setTag(kind);
            tab.setContentDescription(titleOf(kind));
            tabLayout.addTab(tab);
        }
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(activity, R.color.app_color));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                open(activity, (Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                open(activity, (Integer) tab.getTag());
            }
        });
    }

    /** Opens the tab's screen unless it is the one showing. */
    public static void open(Activity activity, int kind) {
        Class<?> screen = screenOf(kind);
        if (screen == null || screen.isInstance(activity)) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /** Highlights the tab at index (brand color, bold) and dims the others. */
    public static void select(Context context, int index, TabLayout tabLayout) {
        int selectedColor = ContextCompat.getColor(context, R.color.app_color);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || !(tab.getCustomView() instanceof TextView)) {
                continue;
            }
            TextView label = (TextView) tab.getCustomView();
            boolean selected = i == index;
            label.setTextColor(selected ? selectedColor : UNSELECTED_COLOR);
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
