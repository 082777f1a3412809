/*
 * Holds a BrandPhotoBinding for a list item whose item view is the binding's photoView, cast to
 * PhotoView.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import photobinding.BrandPhotoBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

  public final BrandPhotoBinding binding;

  public PhotoViewHolder(BrandPhotoBinding binding) {
    super((PhotoView) binding.photoView);
    this.binding = binding;
  }
}
