/*
 * Shows validation errors for InformationActivity. Given the field and its error list, it puts the
 * first error's description on the activity's code input and smoothly scrolls the form to that
 * input. Both arguments are null-checked through ListChecksKt.isEmptyList, and an empty list
 * leaves the screen untouched.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;
import java.util.List;

/**
 * Callback for InformationActivity that displays the first field error in the code input and
 * scrolls to it. Only executes when the errors list is non-empty.
 */
public final class FieldErrorDisplayer extends Lambda implements Function2 {

  public final InformationActivity activity;

  public FieldErrorDisplayer(InformationActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    EditText editText = (EditText) obj;
    List errors = (List) obj2;
    if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
      // The activity's binding must already be set when this callback fires. If it is not,
      // Kotlin's uninitialized-property exception is thrown instead of a NullPointerException.
      CheckoutFormBinding binding = activity.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // Only the first error's description is displayed, and it always goes to codeInput.
      binding.codeInput.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
      CheckoutFormBinding binding2 = activity.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // Scrolls vertically only, with x fixed at 0, to the input's top offset.
      binding2.scrollView.smoothScrollTo(0, binding2.codeInput.getTop());
    }
    return Unit.INSTANCE;
  }
}
