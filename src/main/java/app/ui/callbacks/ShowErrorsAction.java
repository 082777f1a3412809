/*
 * Reports validation errors on the checkout form. It receives a field and its FieldError list.
 * When ListChecksKt.isEmptyList returns false, it shows the first error's description on
 * stateInput and scrolls the form to that field.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.collections.CollectionsKt;

import android.widget.EditText;

import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ShowErrorsAction extends Lambda implements Function2 {
   public final InformationActivity activity;

   public ShowErrorsAction(InformationActivity activity) {
      super(2);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object first, Object second) {
      // The field argument is not used for display: the error always goes to stateInput.
      EditText field = (EditText)first;
      List errors = (List)second;

      if (!ListChecksKt.isEmptyList(field, "$noName_0", errors, "errors")) {
         CheckoutFormBinding binding = this.activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         // Only the first error is shown; CollectionsKt.first would throw on an empty list.
         binding.stateInput.setError(((FieldError)CollectionsKt.first(errors)).getDescription());
         binding = this.activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         // Scrolls vertically to stateInput's top edge, measured within its parent.
         binding.scrollView.smoothScrollTo(0, binding.stateInput.getTop());
      }
      return Unit.INSTANCE;
   }
}
