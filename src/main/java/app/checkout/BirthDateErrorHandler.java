/*
 * Error callback for a vvalidator field of PaymentFragment. It receives the EditText and its list
 * of errors, and shows the first description on the binding's birthDateLayout rather than on the
 * EditText.
 */
package app.checkout;

import android.widget.EditText;

import com.afollestad.vvalidator.field.FieldError;

import java.util.List;

import app.ui.callbacks.ListChecksKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the first birth-date error on its layout and scrolls to it.
 */
public final class BirthDateErrorHandler extends Lambda implements Function2 {
    public final PaymentFragment fragment;

    public BirthDateErrorHandler(PaymentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object field, Object errors) {
        EditText editText = (EditText) field;
        List errorList = (List) errors;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errorList, "errors")) {
            this.fragment.getBinding().birthDateLayout.setError(((FieldError) CollectionsKt.first(errorList)).getDescription());
            // Scrolls vertically to the layout's top offset, with x kept at 0, so the message
            // comes into view.
            this.fragment.getBinding().scrollView.smoothScrollTo(0, this.fragment.getBinding().birthDateLayout.getTop());
        }
        return Unit.INSTANCE;
    }
}
