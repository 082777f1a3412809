/*
 * Stateless rule block for a vvalidator conditional, shared through INSTANCE. It adds a single
 * custom check on the field's digit count and no non-empty rule of its own.
 */
package app.checkout;

import android.widget.EditText;

import com.afollestad.vvalidator.field.input.InputField;

import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A card number has 13 to 19 digits.
 */
public final class CardNumberLengthRuleMessage extends Lambda implements Function1 {
    public static final CardNumberLengthRuleMessage INSTANCE = new CardNumberLengthRuleMessage();

    public CardNumberLengthRuleMessage() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.validate("O número do cartão tem de 13 a 19 dígitos", new Function1<EditText, Boolean>() {
            @Override
            public Boolean invoke(EditText editText) {
                int length = HttpRequestBuilder.onlyDigits(editText.getText().toString()).length();
                // Both ends are inclusive: 13 and 19 digits pass, while 12 or 20 fail. An empty
                // field counts 0 digits and fails as well.
                return length >= 13 && length <= 19;
            }
        });
        return Unit.INSTANCE;
    }
}
