package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class DocumentInputErrorHandler extends Lambda implements Function2 {
   public final OnlinePaymentSheet owner;

   public DocumentInputErrorHandler(OnlinePaymentSheet owner) {
      super(2);
      this.owner = owner;
   }

   /**
    * Only the first error is displayed. The scroll view then moves so the top of the billing
    * address block is visible.
    */
   @Override
   public Object invoke(Object o, Object o1) {
      EditText editText = (EditText) o;
      List errors = (List) o1;
      if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
         this.owner.getBinding().cepText.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
         this.owner.getBinding().scrollView.smoothScrollTo(0, this.owner.getBinding().addressInfoLayout.getTop());
      }

      return Unit.INSTANCE;
   }
}
