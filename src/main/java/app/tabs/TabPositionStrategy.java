package app.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Banner pager dots: one tab per page, without text.
 */
public final class TabPositionStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabPositionStrategy INSTANCE = new TabPositionStrategy();

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
