package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import be.SpanHelper;

/**
 * Sizes spans for the 3-column grid set up in ScheduleLoadHandler. Positions map through the
 * helper's offsets.
 */
public final class ProductGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SpanHelper spanHelper;

    // Items whose offset is a multiple of 6 take all 3 columns
    @Override
    public int getSpanSize(int position) {
        return this.spanHelper.getOffset(position) % 6 == 0 ? 3 : 1;
    }

    public ProductGridSpanLookup(SpanHelper spanHelper) {
        this.spanHelper = spanHelper;
    }
}
