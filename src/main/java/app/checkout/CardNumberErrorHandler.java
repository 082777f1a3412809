/*
 * Handles validation errors for the card number on OnlinePaymentSheet: the description of the
 * first error is set on cardNumberText, and the sheet's ScrollView scrolls to the card-number
 * container.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;
import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class CardNumberErrorHandler extends Lambda implements Function2 {
    public final OnlinePaymentSheet this$0;

    public CardNumberErrorHandler(OnlinePaymentSheet onlinePaymentSheet) {
        super(2);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List list = (List) o1;
        // Nothing changes when ListChecksKt.isEmptyList reports true, so any error text set
        // earlier stays on the view.
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            this.this$0.getBinding().cardNumberText.setError(((FieldError) CollectionsKt.first(list)).getDescription());
            // The y passed to smoothScrollTo is the top of cardNumberContainer, not the top of the
            // text view that shows the error.
            this.this$0.getBinding().scrollView.smoothScrollTo(0, this.this$0.getBinding().cardNumberContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
