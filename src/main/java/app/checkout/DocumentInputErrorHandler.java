package app.checkout;

import android.widget.EditText;

import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class DocumentInputErrorHandler extends oe.j_2 implements ne.p {
   public final OnlinePaymentSheet owner;

   public DocumentInputErrorHandler(OnlinePaymentSheet owner) {
      super(2);
      this.owner = owner;
   }

   /**
    * Only the first error is displayed. The scroll view then moves so the top of the document
    * container is visible.
    */
   @Override
   public Object d(Object o, Object o1) {
      EditText editText = (EditText) o;
      List errors = (List) o1;
      if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
         this.owner.getBinding().documentInputLayout.setError(((u1.a) ee.i_2.E(errors)).c);
         this.owner.getBinding().scrollView.smoothScrollTo(0, this.owner.getBinding().documentContainer.getTop());
      }

      return de.n_2.a;
   }
}
