/*
 * Handles validation errors by putting the message on the cpfText view of OnlinePaymentSheet and
 * smooth-scrolling the sheet's ScrollView to bring that view into sight.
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

public final class CardNumberErrorHandlerU extends Lambda implements Function2 {
    public final OnlinePaymentSheet this$0;

    public CardNumberErrorHandlerU(OnlinePaymentSheet onlinePaymentSheet) {
        super(2);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The target is always cpfText, whichever field this handler is registered on, because the
        // EditText argument plays no part in choosing where the error goes.
        EditText editText = (EditText) o;
        List list = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            // Only the first error is shown, and the view scrolls to the top of
            // cpfText.
            this.this$0.getBinding().cpfText.setError(((FieldError) CollectionsKt.first(list)).getDescription());
            this.this$0.getBinding().scrollView.smoothScrollTo(0, this.this$0.getBinding().cpfText.getTop());
        }
        return Unit.INSTANCE;
    }
}
