/*
 * Loads further club offer pages as the list is scrolled. When the scroll base class calls
 * onLoadMore, it bumps the activity's page counter, raises the activity's loading flag and asks
 * the activity to load that page.
 */
package app.crm.login;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroll.EndlessScrollListener;

import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity;

/**
 * Loads the next page of club offers at the end of the list, unless a page is already loading.
 */
public final class ClubOffersPaginationListener extends EndlessScrollListener {
    public final MercaCRMClubOffersActivity this$0;

    @Override
    public void onLoadMore(int i) {
        // While a page is loading, further end-of-list calls are ignored, so the same page is
        // never requested twice.
        if (!this.this$0.loading) {
            MercaCRMClubOffersActivity mercaCRMClubOffersActivity = this.this$0;
            // The counter is raised before loadPage runs, so loadPage gets the new number, for
            // example 3 when the counter was 2.
            mercaCRMClubOffersActivity.page++;
            this.this$0.loading = true;
            this.this$0.loadPage(this.this$0.page);
        }
    }

    public ClubOffersPaginationListener(MercaCRMClubOffersActivity mercaCRMClubOffersActivity, RecyclerView.LayoutManager layoutManager) {
        // The layout manager must be a GridLayoutManager, or this cast throws a
        // ClassCastException.
        super(1, (GridLayoutManager) layoutManager);
        MercaCRMClubOffersActivity mercaCRMClubOffersActivity2 = mercaCRMClubOffersActivity;
        this.this$0 = mercaCRMClubOffersActivity2;
    }
}
