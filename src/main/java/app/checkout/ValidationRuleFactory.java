/*
 * A shared singleton that configures a security code field inside a conditional block. It adds two
 * rules in order: the field must not be empty, and the digit count must be 3 or 4.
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
 * The security code is filled, with 3 or 4 digits.
 */
public final class ValidationRuleFactory extends Lambda implements Function1 {
    public static final ValidationRuleFactory INSTANCE = new ValidationRuleFactory();

    public ValidationRuleFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        // The non-empty rule comes first, so an empty field gets this message.
        conditional.isNotEmpty().description("Digite o código de segurança");
        conditional.validate("Código de segurança inválido", new Function1<EditText, Boolean>() {
            @Override
            public Boolean invoke(EditText editText) {
                // The length is taken from the result of HttpRequestBuilder.onlyDigits; 3 or 4
                // passes, while 2 or 5 fails.
                int length = HttpRequestBuilder.onlyDigits(editText.getText().toString()).length();
                return length == 3 || length == 4;
            }
        });
        return Unit.INSTANCE;
    }
}
