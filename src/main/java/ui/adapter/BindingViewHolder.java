/*
 * Holds a RowBinding in a RecyclerView view holder whose item view is that binding's root.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.RowBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public BindingViewHolder(RowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
