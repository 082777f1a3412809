package com.caltanor.core.activities;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import com.caltanor.core.model.MarketAppInfo;

/**
 * Tabs of the club info screen: selecting tab n shows the text of entry n of infos (the list the
 * screen received, in its order) in the description view. Equal when built for the same screen
 * and equal infos, so TabLayout keeps one of them when a resume adds another.
 */
public final class InfoTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AboutCRMActivity activity;
    public final List<MarketAppInfo> infos;

    public InfoTabSelectedListener(AboutCRMActivity activity, List<MarketAppInfo> infos) {
        this.activity = activity;
        this.infos = infos;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // A position past the list leaves the text as it is.
        if (position < 0 || position >= this.infos.size()) {
            return;
        }
        ((TextView) this.activity.binding.firstView).setText(this.infos.get(position).getText());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoTabSelectedListener)) {
            return false;
        }
        InfoTabSelectedListener listener = (InfoTabSelectedListener) other;
        return this.activity == listener.activity && Objects.equals(this.infos, listener.infos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(this.activity), this.infos);
    }
}
