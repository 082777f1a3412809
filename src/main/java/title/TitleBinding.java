package title;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a single-view include: only its ConstraintLayout root (the loading overlay slot of
 * the top-bar shape in CheckboxItemBinding variant 0).
 */
public final class TitleBinding implements ViewBinding {

  public final ConstraintLayout root;

  public TitleBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
