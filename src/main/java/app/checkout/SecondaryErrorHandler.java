/*
 * Error callback for the PicPayBottomSheet form that puts the first validation error's description
 * on the binding's input view. Unlike the payment-sheet handlers, it does not scroll, and the
 * target is always that one input.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.EditText;
import app.databinding.order.PicPayFormBinding;
import app.ui.callbacks.ListChecksKt;
import java.util.List;

public final class SecondaryErrorHandler extends Lambda implements Function2 {
    public final PicPayBottomSheet this$0;

    public SecondaryErrorHandler(PicPayBottomSheet picPayBottomSheet) {
        super(2);
        this.this$0 = picPayBottomSheet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List list = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", list, "errors")) {
            // The binding is read from the sheet on each call, so the sheet's views must still
            // exist when validation reports errors.
            PicPayFormBinding binding = this.this$0.binding;
            binding.input.setError(((FieldError) CollectionsKt.first(list)).getDescription());
        }
        return Unit.INSTANCE;
    }
}
