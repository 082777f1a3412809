/*
 * Holds the views of one sponsored-mix row as final fields, so a holder reaches them directly: a
 * grid pager and a list pager, each with its page indicator and the layout around that indicator.
 */
package layouts;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kingfisher.easyviewindicator.AnyViewIndicator;

/**
 * Binding of product_sponsored_recycler_item: the sponsored mixes in a paged grid and a paged
 * list, each with its page dots; the home shows the one of its display mode.
 */
public class ActivityViewBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final AnyViewIndicator gridCircleIndicator;
  public final LinearLayout gridCircleIndicatorContainer;
  public final RecyclerView gridViewPager;
  public final AnyViewIndicator listCircleIndicator;
  public final LinearLayout listCircleIndicatorContainer;
  public final RecyclerView listViewPager;

  /**
   * Only stores the seven views it is given, with no checks or lookups;
   * sponsored.ActivityViewBinding passes its arguments straight here.
   */
  public ActivityViewBinding(ConstraintLayout root, AnyViewIndicator gridCircleIndicator,
      LinearLayout gridCircleIndicatorContainer, RecyclerView gridViewPager,
      AnyViewIndicator listCircleIndicator, LinearLayout listCircleIndicatorContainer,
      RecyclerView listViewPager) {
    this.root = root;
    this.gridCircleIndicator = gridCircleIndicator;
    this.gridCircleIndicatorContainer = gridCircleIndicatorContainer;
    this.gridViewPager = gridViewPager;
    this.listCircleIndicator = listCircleIndicator;
    this.listCircleIndicatorContainer = listCircleIndicatorContainer;
    this.listViewPager = listViewPager;
  }

  /**
   * Declared as ConstraintLayout rather than View, so callers get the concrete root without a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
