package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of one page of the brand photo pager (brand_info_view_pager_item): a LinearLayout
 * holding the photo.
 */
public final class BrandPhotoBinding implements ViewBinding {

  public final LinearLayout root;

  public final ImageView photoImageView;

  public BrandPhotoBinding(LinearLayout root, ImageView photoImageView) {
    this.root = root;
    this.photoImageView = photoImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
