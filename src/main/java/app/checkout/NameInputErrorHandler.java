package app.checkout;

import android.widget.EditText;

import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class NameInputErrorHandler extends oe.j_2 implements ne.p {
   public final PaymentFragment fragment;

   public NameInputErrorHandler(PaymentFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   /**
    * Only the first error is displayed. The scroll view then moves so the top of the name
    * container is visible.
    */
   @Override
   public Object d(Object o, Object o1) {
      EditText editText = (EditText) o;
      List errors = (List) o1;
      if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
         this.fragment.getBinding().nameInputLayout.setError(((u1.a) ee.i_2.E(errors)).c);
         this.fragment.getBinding().scrollView.smoothScrollTo(0, this.fragment.getBinding().nameContainer.getTop());
      }

      return de.n_2.a;
   }
}
