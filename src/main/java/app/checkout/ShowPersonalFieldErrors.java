/*
 * Error callback for a PaymentFragment form, taking an edit text and its validation errors. When
 * ListChecksKt.isEmptyList returns false, the first error's description is set on the binding's
 * field, whatever edit text was passed, and the scroll view scrolls vertically to anchorView's
 * top.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.collections.CollectionsKt;

import android.widget.EditText;

import java.util.List;

import app.ui.callbacks.ListChecksKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShowPersonalFieldErrors extends Lambda implements Function2 {
    public final PaymentFragment fragment;

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
            // Only the first error is shown; the rest of the list is ignored.
            fragment.getBinding().field.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
            fragment.getBinding().scrollView.smoothScrollTo(0, fragment.getBinding().anchorView.getTop());
        }
        return Unit.INSTANCE;
    }

    public ShowPersonalFieldErrors(PaymentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
