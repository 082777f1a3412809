/*
 * Displays form validation errors for InformationActivity. When the error list is not empty, the
 * first error's description is set on binding.searchField. The scroll view then scrolls smoothly
 * so that the field's top edge comes into view.
 */
package app.ui.callbacks;

import android.widget.EditText;

import com.caltanor.core.activities.InformationActivity;

import app.databinding.order.CheckoutFormBinding;
import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class InformationErrorHandler extends Lambda implements Function2 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        EditText ignored = (EditText) p1;
        List errors = (List) p2;
        // The EditText argument is only null-checked; the error always goes to searchField,
        // whichever field failed.
        Intrinsics.checkNotNullParameter(ignored, "$noName_0");
        Intrinsics.checkNotNullParameter(errors, "errors");
        // An empty list does nothing, so an error already on the field is not cleared here.
        if (!errors.isEmpty()) {
            CheckoutFormBinding binding = this.activity.binding;
            if (binding == null) {
                // The binding is a late-initialized property; running this before it is set
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only the first error is shown; the rest are dropped.
            FieldError firstError = (FieldError) CollectionsKt.first(errors);
            binding.searchField.setError(firstError.getDescription());
            CheckoutFormBinding scrollBinding = this.activity.binding;
            if (scrollBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int top = scrollBinding.searchField.getTop();
            scrollBinding.scrollView.smoothScrollTo(0, top);
        }
        return Unit.INSTANCE;
    }

    public InformationErrorHandler(InformationActivity informationActivity) {
        super(2);
        activity = informationActivity;
    }
}
