package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The tutorial's page indicator: one untitled tab per page, described for screen readers.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabConfigurator INSTANCE = new TabConfigurator();

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setContentDescription("Página " + (position + 1));
    }
}
