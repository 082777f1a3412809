package app.checkout;

import android.widget.EditText;
import app.ui.callbacks.ListChecksKt;
import java.util.List;

/**
 * Reports card-number validation errors on the payment sheet.
 */
public final class CardNumberErrorHandler extends oe.j_2 implements ne.p {
    public final OnlinePaymentSheet this$0;

    public CardNumberErrorHandler(OnlinePaymentSheet onlinePaymentSheet) {
        super(2);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object d(Object o, Object o1) {
        EditText editText = (EditText) o;
        List list = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            // Only the first error in the list is shown.
            this.this$0.getBinding().cardNumberInput.setError(((u1.a) ee.i_2.E(list)).c);
            // Scrolls so the card number field's top edge is visible.
            this.this$0.getBinding().scrollView.smoothScrollTo(0, this.this$0.getBinding().cardNumberInput.getTop());
        }
        return de.n_2.a;
    }
}
