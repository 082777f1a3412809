package ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cards.BrandPhotoBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final BrandPhotoBinding binding;

    public CardViewHolder(BrandPhotoBinding binding) {
        // The binding root must be a CardView, or this cast throws ClassCastException.
        super((CardView) binding.root);
        this.binding = binding;
    }
}
