package app.checkout;

import android.widget.EditText;
import app.databinding.order.OrderBinding;
import app.ui.callbacks.ListChecksKt;
import java.util.List;

/**
 * Reports validation errors on the PicPay sheet's input.
 */
public final class SecondaryErrorHandler extends oe.j_2 implements ne.p {
    public final PicPayBottomSheet this$0;

    public SecondaryErrorHandler(PicPayBottomSheet picPayBottomSheet) {
        super(2);
        this.this$0 = picPayBottomSheet;
    }

    @Override
    public Object d(Object o, Object o1) {
        EditText editText = (EditText) o;
        List list = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            OrderBinding binding = this.this$0.binding;
            // Only the first error is shown. Unlike the other handlers, this one does not scroll.
            binding.input.setError(((u1.a) ee.i_2.E(list)).c);
        }
        return de.n_2.a;
    }
}
