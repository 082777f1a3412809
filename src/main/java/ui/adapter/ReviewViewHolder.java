package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.TextPairBinding;

/**
 * Row holder for ContentAdapter's review mode: the comment TextView is both root and text.
 */
public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public ReviewViewHolder(TextPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
