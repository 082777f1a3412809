package bindings;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The zoomable image page binding under the name ContentAdapter builds it with. It extends
 * photobinding.BrandPhotoBinding, so PhotoViewHolder accepts it.
 */
public final class BrandPhotoBinding extends photobinding.BrandPhotoBinding {

  public BrandPhotoBinding(PhotoView root, PhotoView photoView) {
    super(root, photoView);
  }
}
