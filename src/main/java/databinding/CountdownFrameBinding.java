package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the products screen's content area (the "content" include of products_activity):
 * the container the category fragments are placed in and the cart button with the cart total.
 */
public final class CountdownFrameBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final Button cartButton;

  public final FragmentContainerView fragmentContainer;

  public CountdownFrameBinding(ConstraintLayout root, Button cartButton,
                               FragmentContainerView fragmentContainer) {
    this.root = root;
    this.cartButton = cartButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
