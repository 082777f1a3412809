/*
 * Stateless rule block for a vvalidator conditional, shared through INSTANCE. The field must be
 * non-empty, and its text after onlyDigits must be exactly 8 characters long.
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
 * Rules of the billing CEP, applied by InputSetupLambda while the billing address is typed: filled,
 * with the 8 digits of a CEP ("01310-100").
 */
public final class CardNumberFormatCheck extends Lambda implements Function1 {
    public static final CardNumberFormatCheck INSTANCE = new CardNumberFormatCheck();

    public CardNumberFormatCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        // An empty field fails both rules. This rule is added first, so a handler that shows the
        // first error shows this message.
        conditional.isNotEmpty().description("Digite seu CEP");
        conditional.validate("CEP inválido", new Function1<EditText, Boolean>() {
            @Override
            public Boolean invoke(EditText editText) {
                // Only the digits count: "01310-100" gives 8 and passes, while "0131010" gives 7
                // and fails.
                return HttpRequestBuilder.onlyDigits(editText.getText().toString()).length() == 8;
            }
        });
        return Unit.INSTANCE;
    }
}
