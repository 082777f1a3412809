/*
 * Error callback for a validated field on the checkout information screen. When validation reports
 * errors, it puts the first error's description on the street input and scrolls the form so that
 * input's top is in view. An empty error list does nothing, so any error already on the street
 * input is left as it is.
 */
package app.ui.callbacks;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;

import com.caltanor.core.activities.InformationActivity;

import app.databinding.order.CheckoutFormBinding;

import java.util.List;

public final class InformationErrorHandler2 extends Lambda implements Function2 {
    public final InformationActivity activity;

    @Override
    public Object invoke(Object input, Object errors) {
        // The field passed in is not used; the error always goes to streetInput, whichever field
        // failed.
        EditText noName_0 = (EditText) input;
        List<FieldError> errorList = (List) errors;
        Intrinsics.checkNotNullParameter(noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(errorList, "errors");
        if (!errorList.isEmpty()) {
            CheckoutFormBinding binding = this.activity.binding;
            // binding is a lateinit property; reading it before the activity sets it throws
            // UninitializedPropertyAccessException.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.streetInput.setError(((FieldError) CollectionsKt.first((List) errorList)).getDescription());
            CheckoutFormBinding binding2 = this.activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The x offset stays 0, so only the vertical position changes.
            binding2.scrollView.smoothScrollTo(0, binding2.streetInput.getTop());
        }
        return Unit.INSTANCE;
    }

    public InformationErrorHandler2(InformationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
