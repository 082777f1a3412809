// Small stand-in for the EasyViewIndicator library (com.kingfisher.easyviewindicator; no registry
// serves it), written from the app's calls: a fling snaps a paged grid to the first item of a page
// of pageSize items.
package com.kingfisher.easyviewindicator;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridPagerSnapHelper extends PagerSnapHelper {
    private final int pageSize;

    public GridPagerSnapHelper(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        return position == RecyclerView.NO_POSITION ? position : position / pageSize * pageSize;
    }
}
