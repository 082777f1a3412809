/*
 * Stateless rule block for a vvalidator conditional, shared through INSTANCE. Given the field, it
 * adds one custom check: the text with non-digits stripped goes to
 * OrderClickListener.isValidCardNumber.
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
 * The card number must pass the Luhn check ("4111 1111 1111 1111" passes, "... 1112" fails).
 */
public final class CardNumberFlagRuleMessage extends Lambda implements Function1 {
    public static final CardNumberFlagRuleMessage INSTANCE = new CardNumberFlagRuleMessage();

    public CardNumberFlagRuleMessage() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.validate("Número do cartão inválido", new Function1<EditText, Boolean>() {
            @Override
            public Boolean invoke(EditText editText) {
                // The text goes through HttpRequestBuilder.onlyDigits before the check. A false
                // answer puts "Número do cartão inválido" among the field's errors.
                return OrderClickListener.isValidCardNumber(HttpRequestBuilder.onlyDigits(editText.getText().toString()));
            }
        });
        return Unit.INSTANCE;
    }
}
