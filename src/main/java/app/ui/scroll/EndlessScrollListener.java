package app.ui.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for paged lists: when the last visible item comes within visibleThreshold items
 * of the end, onLoadMore(nextPage) is called once; it is called again only after the list has
 * grown. A list that shrinks (new search) starts over from the first page.
 *
 * layoutKind says which layout manager the list uses: 0 linear, 1 grid, 2 staggered grid. For
 * grids the threshold counts rows, so it is multiplied by the span count.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int LINEAR = 0;
    public static final int GRID = 1;
    public static final int STAGGERED = 2;

    public final int layoutKind;
    public final RecyclerView.LayoutManager layoutManager;
    public int visibleThreshold = 5;
    public int currentPage;
    public int previousTotalItemCount;
    public boolean loading = true;
    public final int startingPageIndex;

    public EndlessScrollListener(int layoutKind, RecyclerView.LayoutManager layoutManager) {
        this.layoutKind = layoutKind;
        this.layoutManager = layoutManager;
        // The first page is loaded by the screen itself, so the counter starts on it.
        this.startingPageIndex = 1;
        this.currentPage = this.startingPageIndex;
        if (layoutManager instanceof GridLayoutManager) {
            this.visibleThreshold *= ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            this.visibleThreshold *= ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
    }

    private int lastVisibleItemPosition() {
        if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(null);
            int last = 0;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (this.layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager.
            return ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisibleItemPosition = lastVisibleItemPosition();
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (this.loading && totalItemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore(this.currentPage);
            this.loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
