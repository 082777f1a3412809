/*
 * Error callback for PaymentFragment's card number field. It shows the first validation error on
 * the card number layout and scrolls the form to that field's container.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.collections.CollectionsKt;

import android.widget.EditText;

import app.ui.callbacks.ListChecksKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardNumberErrorHandler2 extends Lambda implements Function2 {

    public final PaymentFragment owner;

    public CardNumberErrorHandler2(PaymentFragment fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object field, Object errors) {
        EditText editField = (EditText) field;
        List errorList = (List) errors;
        // When isEmptyList reports true nothing changes. Otherwise the first FieldError's
        // description becomes the layout error and the scroll view moves smoothly to the top of
        // the card number container.
        if (!ListChecksKt.isEmptyList(editField, "$noName_0", errorList, "errors")) {
            FieldError firstError = (FieldError) CollectionsKt.first(errorList);
            owner.getBinding().cardNumberLayout.setError(firstError.getDescription());
            owner.getBinding().scrollView.smoothScrollTo(0, owner.getBinding().cardNumberContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
