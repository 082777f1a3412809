/*
 * Wraps a TextPairBinding as a RecyclerView row whose item view is the binding's primary text
 * view.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.TextPairBinding;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {

    public final TextPairBinding binding;

    public BindingViewHolder2(TextPairBinding binding) {
        super(binding.getPrimaryText());
        this.binding = binding;
    }
}
