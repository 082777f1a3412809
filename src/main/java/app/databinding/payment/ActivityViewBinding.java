package app.databinding.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of the payment rows, positional like its parents (payment.ActivityViewBinding and
 * databinding.ActivityViewBinding), so the card and installment holders all accept it:
 * <ul>
 *   <li>card row, from {@link #inflate}: firstView the clickable row (the root itself),
 *   secondView the card digits, thirdView the check box, fourthView the card kind, fifthView the
 *   no-brand icon, sixthView the brand icon;</li>
 *   <li>installment row, built by its adapter: firstView the check box, secondView the clickable
 *   row, thirdView the text column, fourthView the lock icon, fifthView the minimum order text,
 *   sixthView the parcels text.</li>
 * </ul>
 */
public final class ActivityViewBinding extends payment.ActivityViewBinding {

  public ActivityViewBinding(ConstraintLayout root, View firstView, View secondView,
                             View thirdView, View fourthView, View fifthView, View sixthView) {
    super(root, firstView, secondView, thirdView, fourthView, fifthView, sixthView);
  }

  /**
   * Inflates the card row (payment_card_recycler_item) against parent without attaching unless
   * asked; parent must be non-null when attachToParent is true.
   */
  public static ActivityViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.payment_card_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.cardNumberTextView;
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.noBrandImageView;
      ImageView noBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (noBrandImageView == null) {
        break missingId;
      }

      id = R.id.paymentTypeImageView;
      ImageView paymentTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeImageView == null) {
        break missingId;
      }

      // The root is passed twice: it is also the clickable row that gets the selection
      // background.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ActivityViewBinding(root, root, cardNumberTextView, checkBox, descriptionTextView,
          noBrandImageView, paymentTypeImageView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return (ConstraintLayout) root;
  }
}
