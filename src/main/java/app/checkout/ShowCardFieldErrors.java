/*
 * Error callback for a PicPayBottomSheet form, taking an edit text and its list of validation
 * errors. When ListChecksKt.isEmptyList returns false, the first error's description is set on
 * binding.field, whatever edit text was passed. The fragment's binding must already be set, or the
 * call throws.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FieldError;
import kotlin.collections.CollectionsKt;

import android.widget.EditText;

import java.util.List;

import app.databinding.order.PicPayFormBinding;
import app.ui.callbacks.ListChecksKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowCardFieldErrors extends Lambda implements Function2 {
    public final PicPayBottomSheet fragment;

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
            PicPayFormBinding binding = fragment.binding;
            if (binding != null) {
                // Only the first error is shown; the rest of the list is ignored.
                binding.field.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public ShowCardFieldErrors(PicPayBottomSheet fragment) {
        super(2);
        this.fragment = fragment;
    }
}
