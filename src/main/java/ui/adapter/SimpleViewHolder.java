/*
 * Holds a TextPairBinding for a RecyclerView row and gives the binding's root view to the base
 * holder as its item view.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.TextPairBinding;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public SimpleViewHolder(TextPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
