package menus;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The main menu row binding (main_menu_recycler_item) under the name MultiItemAdapter builds it
 * with. It extends app.databinding.review.CustomReviewBinding, so MainMenuViewHolder accepts it.
 */
public final class CustomReviewBinding extends app.databinding.review.CustomReviewBinding {

  public CustomReviewBinding(CardView root, ImageView arrowView, ImageView iconView,
                             TextView subtitleView, TextView titleView) {
    super(root, arrowView, iconView, subtitleView, titleView);
  }
}
