/*
 * Adds nothing to layouts.ActivityViewBinding: the same seven views under a second class name.
 */
package sponsored;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kingfisher.easyviewindicator.AnyViewIndicator;

/**
 * layouts.ActivityViewBinding (product_sponsored_recycler_item) under the name
 * ProductSectionedAdapter uses.
 */
public final class ActivityViewBinding extends layouts.ActivityViewBinding {
  public ActivityViewBinding(ConstraintLayout root, AnyViewIndicator gridCircleIndicator,
      LinearLayout gridCircleIndicatorContainer, RecyclerView gridViewPager,
      AnyViewIndicator listCircleIndicator, LinearLayout listCircleIndicatorContainer,
      RecyclerView listViewPager) {
    // Forwards all seven views in the same order to the parent constructor, which stores them, so
    // the parent's getRoot returns root.
    super(root, gridCircleIndicator, gridCircleIndicatorContainer, gridViewPager,
        listCircleIndicator, listCircleIndicatorContainer, listViewPager);
  }
}
