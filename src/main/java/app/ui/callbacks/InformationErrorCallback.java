/*
 * Validation error handler for the reference field of the checkout form. Given the EditText and
 * its list of FieldError values, it shows the first error's description on referenceInput and
 * scrolls the form so that field comes into view. InputConfigurator registers it through onErrors.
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

public final class InformationErrorCallback extends Lambda implements Function2 {
    public final InformationActivity activity;

    public InformationErrorCallback(InformationActivity informationActivity) {
        super(2);
        this.activity = informationActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditText editText = (EditText) obj;
        List list = (List) obj2;
        // Nothing is shown when ErrorListCheck.isEmpty returns true. The first error is taken only
        // on the other branch, where CollectionsKt.first would throw on an empty list.
        if (!ErrorListCheck.isEmpty(editText, "$noName_0", list, "errors")) {
            CheckoutFormBinding checkoutFormBinding = this.activity.binding;
            if (checkoutFormBinding != null) {
                checkoutFormBinding.referenceInput.setError(((FieldError) CollectionsKt.first(list)).getDescription());
                CheckoutFormBinding checkoutFormBinding2 = this.activity.binding;
                if (checkoutFormBinding2 != null) {
                    // Scrolls vertically to referenceInput's top edge, measured within its parent,
                    // with the horizontal offset fixed at 0. The binding is read and null-checked
                    // a second time before this use.
                    checkoutFormBinding2.scrollView.smoothScrollTo(0, checkoutFormBinding2.referenceInput.getTop());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
