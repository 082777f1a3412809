/*
 * Keeps a CommonBinding together with the callback to run with a Flipbook when an item is tapped.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Flipbook;

import common.CommonBinding;

public final class FlipbookViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final CommonBinding binding;
    public final Function1<Flipbook, Unit> onFlipbookClick;

    public FlipbookViewHolder(final CommonBinding binding, Function1<? super Flipbook, Unit> onFlipbookClick) {
        // The root is cast to ConstraintLayout, so a binding with any other root type fails here
        // with ClassCastException.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onFlipbookClick = (Function1<Flipbook, Unit>)onFlipbookClick;
    }
}
