package photobinding;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding of a zoomable image page (flipbook_view_pager_item): the PhotoView is the root and the
 * image.
 */
public class BrandPhotoBinding implements ViewBinding {

  public final PhotoView root;
  public final PhotoView photoView;

  public BrandPhotoBinding(PhotoView root, PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  public PhotoView getRoot() {
    return root;
  }
}
