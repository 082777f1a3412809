package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the products screen's loading overlay (the "progress" include of the top bar). It
 * has no child the code reads; the overlay is shown and hidden through its root.
 */
public final class ProgressBinding implements ViewBinding {

  public final ConstraintLayout root;

  public ProgressBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
