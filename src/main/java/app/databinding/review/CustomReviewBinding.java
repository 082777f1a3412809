package app.databinding.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a main menu row (main_menu_recycler_item): a CardView with the item icon, title,
 * description and a trailing arrow.
 */
public class CustomReviewBinding implements ViewBinding {

  public final View root;
  public final View arrowView;
  public final View iconView;
  public final View subtitleView;
  public final View titleView;

  public CustomReviewBinding(CardView root, ImageView arrowView, ImageView iconView,
                             TextView subtitleView, TextView titleView) {
    this.root = root;
    this.arrowView = arrowView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
