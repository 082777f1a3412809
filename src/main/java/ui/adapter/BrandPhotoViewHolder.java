/*
 * View holder that keeps the inflated brand photo binding, so an adapter can reach its image view
 * while binding.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.BrandPhotoBinding;

public final class BrandPhotoViewHolder extends RecyclerView.ViewHolder {
    public final BrandPhotoBinding viewBinding;

    public BrandPhotoViewHolder(BrandPhotoBinding binding) {
        super(binding.getRoot());
        this.viewBinding = binding;
    }
}
