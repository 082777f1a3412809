/*
 * Holds a timer layout binding for one row, exposed under two field names. WeightInfoClickListener
 * reaches the row's context and resources through binding.getRoot().
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.TimerLayoutBinding;

public final class ProductUnitViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_POSITION = 0;

    public final TimerLayoutBinding binding;
    /** The same binding, as ProductPagerAdapter reads it. */
    public final TimerLayoutBinding viewBinding;

    public ProductUnitViewHolder(TimerLayoutBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
        this.viewBinding = viewBinding;
    }

}
