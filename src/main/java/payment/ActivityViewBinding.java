package payment;

import android.view.View;

/**
 * A payment row binding (saved card or installment) under the name the installment holder uses.
 * Only the positional fields are set; the installment row holds, in order, its check box, the
 * clickable row, the text column, the lock icon, the minimum order text and the parcels text.
 * Built through app.databinding.payment.ActivityViewBinding, which extends it.
 */
public class ActivityViewBinding extends databinding.ActivityViewBinding {

  protected ActivityViewBinding(View root, View firstView, View secondView, View thirdView,
                                View fourthView, View fifthView, View sixthView) {
    super(root, firstView, secondView, thirdView, fourthView, fifthView, sixthView);
  }
}
