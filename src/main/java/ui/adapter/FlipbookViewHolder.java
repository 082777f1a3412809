package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Flipbook;

import common.CommonBinding;

public final class FlipbookViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final CommonBinding binding;
    public final ne.l_2<Flipbook, de.n_2> onFlipbookClick;

    /**
     * Holds a row binding and the callback that receives a Flipbook.
     */
    public FlipbookViewHolder(final CommonBinding binding, ne.l_2<? super Flipbook, de.n_2> onFlipbookClick) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        // This unchecked narrowing holds because the callback only takes a Flipbook as input.
        this.onFlipbookClick = (ne.l_2<Flipbook, de.n_2>)onFlipbookClick;
    }
}
