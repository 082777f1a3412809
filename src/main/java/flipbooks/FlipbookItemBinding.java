package flipbooks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The flipbook row binding (flipbook_item) under the name MultiItemAdapter builds it with. It
 * extends common.CommonBinding, so FlipbookViewHolder accepts it.
 */
public final class FlipbookItemBinding extends common.CommonBinding {

  public FlipbookItemBinding(ConstraintLayout root, ConstraintLayout container, ImageView imageView,
                             TextView nameView) {
    super(root, container, imageView, nameView);
  }
}
