package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Sizes spans for the 3-column grid set up in ScheduleLoadHandler. Positions map through the
 * adapter's item view types.
 */
public final class ProductGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedRecyclerViewAdapter spanHelper;

    // Items whose view type is a multiple of 6 (section headers) take all 3 columns
    @Override
    public int getSpanSize(int position) {
        return this.spanHelper.getItemViewType(position) % 6 == 0 ? 3 : 1;
    }

    public ProductGridSpanLookup(SectionedRecyclerViewAdapter spanHelper) {
        this.spanHelper = spanHelper;
    }
}
