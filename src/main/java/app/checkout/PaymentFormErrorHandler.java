/*
 * Error callback for fields of the card sheet's address form binding. The constructor fixes the
 * field by one of six constants. invoke receives the EditText and its error list, writes the first
 * error's description onto that field's TextInputLayout and smooth-scrolls the sheet's scroll
 * view. Nothing happens when ListChecksKt.isEmptyList returns true.
 */
package app.checkout;

import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.field.FieldError;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.databinding.order.AddressFormBinding;
import app.ui.callbacks.ListChecksKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the first validation error of one card payment sheet field on its layout and scrolls to
 * it. The billing address fields scroll to the top of the address block, which holds them.
 */
public final class PaymentFormErrorHandler extends Lambda implements Function2 {
    /**
     * Selectors for the switch in invoke; any value outside 0 to 4, not only BIRTH_DATE, falls to
     * the birth date branch.
     */
    public static final int NUMBER = 0;
    public static final int NEIGHBORHOOD = 1;
    public static final int STREET = 2;
    public static final int CITY = 3;
    public static final int REFERENCE = 4;
    public static final int BIRTH_DATE = 5;

    public final OnlinePaymentSheet owner;
    public final int field;

    public PaymentFormErrorHandler(OnlinePaymentSheet sheet, int field) {
        super(2);
        this.owner = sheet;
        this.field = field;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        if (!ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")) {
            AddressFormBinding binding = this.owner.getBinding();
            TextInputLayout layout;
            // The scroll target defaults to the address block's top; only the birth date branch
            // moves it to that field's own layout.
            View anchor = binding.addressInfoLayout;
            switch (this.field) {
                case NUMBER:
                    layout = binding.numberText;
                    break;
                case NEIGHBORHOOD:
                    layout = binding.neighborhoodText;
                    break;
                case STREET:
                    layout = binding.streetText;
                    break;
                case CITY:
                    layout = binding.cityText;
                    break;
                case REFERENCE:
                    layout = binding.referenceText;
                    break;
                default:
                    layout = binding.birthDateText;
                    anchor = binding.birthDateText;
                    break;
            }
            // CollectionsKt.first throws on an empty list, so this relies on the check above; only
            // the first error is shown.
            layout.setError(((FieldError) CollectionsKt.first(errors)).getDescription());
            // The target is the anchor's top within its parent, and x stays 0.
            binding.scrollView.smoothScrollTo(0, anchor.getTop());
        }
        return Unit.INSTANCE;
    }
}
