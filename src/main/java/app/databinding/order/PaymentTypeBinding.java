package app.databinding.order;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a payment choice row: payment_type_group_recycler_item (layoutVariant 0, a payment
 * group) or payment_type_recycler_item (layoutVariant 1, a payment type). Both rows have the same
 * views; container is the clickable row that gets the selection background (the root in both).
 * descriptionView and minOrderValueView are the same views as descriptionTextView and
 * minOrderValueTextView.
 */
public final class PaymentTypeBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final CheckBox checkBox;
  public final ConstraintLayout container;
  public final TextView descriptionTextView;
  public final TextView minOrderValueTextView;
  public final ImageView paymentTypeImageView;

  public final TextView descriptionView;
  public final TextView minOrderValueView;

  /** 0 for the payment group row, 1 for the payment type row. */
  public final int layoutVariant;

  public PaymentTypeBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout container,
                            TextView descriptionTextView, TextView minOrderValueTextView,
                            ImageView paymentTypeImageView, int layoutVariant) {
    this.root = root;
    this.checkBox = checkBox;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.minOrderValueTextView = minOrderValueTextView;
    this.paymentTypeImageView = paymentTypeImageView;
    this.descriptionView = descriptionTextView;
    this.minOrderValueView = minOrderValueTextView;
    this.layoutVariant = layoutVariant;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
