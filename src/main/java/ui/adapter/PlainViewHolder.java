/*
 * Holds a RowBinding for a RecyclerView row, with the binding's root view serving as the holder's
 * item view.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.RowBinding;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public PlainViewHolder(RowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
