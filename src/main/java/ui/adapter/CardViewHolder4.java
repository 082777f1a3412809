package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import brand.BrandPhotoBinding;

/**
 * Holder of a payment type section header (PaymentTypeAdapter2).
 */
public final class CardViewHolder4 extends RecyclerView.ViewHolder {
    public final BrandPhotoBinding binding;

    public CardViewHolder4(BrandPhotoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
