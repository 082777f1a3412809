/*
 * Error callback for one validated field, called with the field and its error list. An empty list
 * does nothing. Otherwise the first error's description goes on stateText, and the scroll view
 * moves so the address block's top comes into view.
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
 * Shows the first validation error of the billing state on its layout and scrolls to the billing
 * address block.
 */
public final class DocumentInputChangeListener extends Lambda implements Function2 {
    public final OnlinePaymentSheet owner;

    public DocumentInputChangeListener(OnlinePaymentSheet sheet) {
        super(2);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
            // When several errors are present, only the first one's description is shown.
            this.owner.getBinding().stateText.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
            // Scrolls vertically to addressInfoLayout's top and keeps x at 0.
            this.owner.getBinding().scrollView.smoothScrollTo(0, this.owner.getBinding().addressInfoLayout.getTop());
        }
        return Unit.INSTANCE;
    }
}
