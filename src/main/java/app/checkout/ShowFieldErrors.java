/*
 * Error callback for an OnlinePaymentSheet form. When ListChecksKt.isEmptyList returns false, the
 * first error's description goes on the binding's field, and the scroll view then moves toward
 * anchorView's top.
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

public final class ShowFieldErrors extends Lambda implements Function2 {
    public final OnlinePaymentSheet fragment;

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
            fragment.getBinding().field.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
            // The x position stays 0, so the scroll is only vertical.
            fragment.getBinding().scrollView.smoothScrollTo(0, fragment.getBinding().anchorView.getTop());
        }
        return Unit.INSTANCE;
    }

    public ShowFieldErrors(OnlinePaymentSheet fragment) {
        super(2);
        this.fragment = fragment;
    }
}
