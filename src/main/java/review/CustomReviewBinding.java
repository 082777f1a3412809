package review;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a payment type row of the old payment list (old_payment_type_recycler_item): the
 * clickable LinearLayout row (also the root) with the type image, its name / parcels label and
 * the order value limit.
 */
public final class CustomReviewBinding implements ViewBinding {

  public final LinearLayout root;
  public final LinearLayout container;
  public final TextView minOrderValueTextView;
  public final TextView numberOfParcelsTextView;
  public final ImageView paymentTypeImageView;

  public CustomReviewBinding(LinearLayout root, LinearLayout container,
                             TextView minOrderValueTextView, TextView numberOfParcelsTextView,
                             ImageView paymentTypeImageView) {
    this.root = root;
    this.container = container;
    this.minOrderValueTextView = minOrderValueTextView;
    this.numberOfParcelsTextView = numberOfParcelsTextView;
    this.paymentTypeImageView = paymentTypeImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
