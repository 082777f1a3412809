/*
 * Moves a page indicator when a two-column grid stops scrolling, turning the first visible
 * position into a page number: even positions divide exactly and odd ones round down.
 */
package ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingfisher.easyviewindicator.AnyViewIndicator;

public final class TwoColumnIndicatorListener extends RecyclerView.OnScrollListener {

    public final AnyViewIndicator indicator;

    public TwoColumnIndicatorListener(int lastPosition, AnyViewIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Example: position 5 gives ceil(5/2.0 - 1) = ceil(1.5) = 2, and position 4 gives 2;
            // with no layout manager the page is 0.
            int firstVisiblePosition = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
            if (Math.abs(firstVisiblePosition % 2) == 0) {
                this.indicator.setCurrentPosition((int) (firstVisiblePosition / 2.0));
            } else {
                this.indicator.setCurrentPosition((int) Math.ceil((double) firstVisiblePosition / 2 - 1));
            }
        }
    }
}
