/*
 * Error callback for OnlinePaymentSheet's CVV field. It shows the first validation error on the
 * CVV text and scrolls the form to the expiry and CVV container.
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

public final class CvvErrorHandler extends Lambda implements Function2 {

    public final OnlinePaymentSheet owner;

    public CvvErrorHandler(OnlinePaymentSheet fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object field, Object errors) {
        EditText editField = (EditText) field;
        List errorList = (List) errors;
        // When isEmptyList reports true nothing changes. Otherwise the first FieldError's
        // description becomes the CVV field's error and the scroll view moves smoothly to the
        // container's top.
        if (!ListChecksKt.isEmptyList(editField, "$noName_0", errorList, "errors")) {
            FieldError firstError = (FieldError) CollectionsKt.first(errorList);
            owner.getBinding().cvvText.setError(firstError.getDescription());
            owner.getBinding().scrollView.smoothScrollTo(0, owner.getBinding().expirationDateCvvContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
