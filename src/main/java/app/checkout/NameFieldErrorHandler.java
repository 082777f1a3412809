/*
 * Error callback for OnlinePaymentSheet's name field. It shows the first validation error on the
 * name text and scrolls the form to the name container.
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

public final class NameFieldErrorHandler extends Lambda implements Function2 {

    public final OnlinePaymentSheet owner;

    public NameFieldErrorHandler(OnlinePaymentSheet fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object textField, Object errorList) {
        EditText input = (EditText) textField;
        List errors = (List) errorList;
        // When isEmptyList reports true nothing changes. Otherwise the first FieldError's
        // description becomes the field error and the scroll view moves smoothly to the
        // container's top.
        if (!ListChecksKt.isEmptyList(input, "$noName_0", errors, "errors")) {
            FieldError firstError = (FieldError) CollectionsKt.first(errors);
            owner.getBinding().nameText.setError(firstError.getDescription());
            owner.getBinding().scrollView.smoothScrollTo(0, owner.getBinding().nameContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
