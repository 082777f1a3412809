package app.checkout;

import android.widget.EditText;
import app.ui.callbacks.ListChecksKt;
import java.util.List;

/**
 * Reports validation errors on the document number field of the payment sheet.
 */
public final class CardNumberErrorHandlerU extends oe.j_2 implements ne.p {
    public final OnlinePaymentSheet this$0;

    public CardNumberErrorHandlerU(OnlinePaymentSheet onlinePaymentSheet) {
        super(2);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object d(Object o, Object o1) {
        EditText editText = (EditText) o;
        List list = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            // Only the first error is shown, and the view scrolls to the top of
            // documentNumberLayout.
            this.this$0.getBinding().documentNumberInput.setError(((u1.a) ee.i_2.E(list)).c);
            this.this$0.getBinding().scrollView.smoothScrollTo(0, this.this$0.getBinding().documentNumberLayout.getTop());
        }
        return de.n_2.a;
    }
}
