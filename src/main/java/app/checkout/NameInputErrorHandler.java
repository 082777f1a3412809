/*
 * Handles errors for the name field. It puts the first validation error on the name input layout
 * and scrolls the form so the name container comes into view.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class NameInputErrorHandler extends Lambda implements Function2 {
   public final PaymentFragment fragment;

   public NameInputErrorHandler(PaymentFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      EditText editText = (EditText) o;
      List errors = (List) o1;
      // When there are several errors only the first description is shown. An empty list leaves
      // the error text and scroll position unchanged.
      if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
         this.fragment.getBinding().nameInputLayout.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
         this.fragment.getBinding().scrollView.smoothScrollTo(0, this.fragment.getBinding().nameContainer.getTop());
      }

      return Unit.INSTANCE;
   }
}
