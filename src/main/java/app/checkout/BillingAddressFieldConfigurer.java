/*
 * Gives a vvalidator input field its rules from the condition and message fixed at construction.
 * When invoked with the field, it adds a non-empty rule that counts only while the condition is
 * true. It also registers an error callback that writes the first error's description onto the
 * EditText itself, not onto an enclosing layout.
 */
package app.checkout;

import android.widget.EditText;

import com.afollestad.vvalidator.field.FieldError;
import com.afollestad.vvalidator.field.input.InputField;

import java.util.List;

import app.ui.callbacks.ListChecksKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A billing address field of PaymentFragment: required while the condition holds (the address is
 * not the delivery address), its error shown on the field itself.
 */
public final class BillingAddressFieldConfigurer extends Lambda implements Function1 {
    public final Function0 condition;
    public final String message;

    public BillingAddressFieldConfigurer(Function0 condition, String message) {
        super(1);
        this.condition = condition;
        this.message = message;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        // The non-empty rule sits inside the conditional, so while condition returns false the
        // field passes with any text, including an empty one.
        input.conditional(this.condition, new Function1<InputField, Unit>() {
            @Override
            public Unit invoke(InputField conditional) {
                conditional.isNotEmpty().description(message);
                return Unit.INSTANCE;
            }
        });
        input.onErrors(new Function2<EditText, List, Unit>() {
            @Override
            public Unit invoke(EditText editText, List errors) {
                // When the helper finds the error list empty, null is set and any earlier error on
                // the EditText is cleared. Otherwise only the first error's description is shown,
                // even when several rules failed.
                editText.setError(ListChecksKt.isEmptyList(editText, "$noName_0", errors, "errors")
                        ? null : ((FieldError) CollectionsKt.first(errors)).getDescription());
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
