package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a flipbook (leaflet) row (flipbook_item): the cover image and the leaflet name in a
 * ConstraintLayout, which is also the clickable container.
 */
public class CommonBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final ConstraintLayout container;
  public final View imageView;
  public final View nameView;

  public CommonBinding(ConstraintLayout root, ConstraintLayout container, ImageView imageView,
                       TextView nameView) {
    this.root = root;
    this.container = container;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
