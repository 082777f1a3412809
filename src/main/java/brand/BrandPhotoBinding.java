package brand;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a payment type section header (payment_type_recycler_header): a CardView holding
 * the section title.
 */
public final class BrandPhotoBinding implements ViewBinding {

  public final CardView root;
  public final TextView headerTextView;

  public BrandPhotoBinding(CardView root, TextView headerTextView) {
    this.root = root;
    this.headerTextView = headerTextView;
  }

  @Override
  public CardView getRoot() {
    return root;
  }
}
