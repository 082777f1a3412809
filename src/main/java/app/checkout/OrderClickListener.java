package app.checkout;

import android.widget.EditText;

import com.afollestad.vvalidator.field.input.InputField;

import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the card number input of the card payment sheet. It must be filled; outside test mode
 * it must also hold 13 to 19 digits that pass the Luhn check. Errors go to CardNumberErrorHandler.
 */
public final class OrderClickListener extends Lambda implements Function1 {
    public final boolean testMode;
    public final OnlinePaymentSheet owner;

    public OrderClickListener(boolean testMode, OnlinePaymentSheet sheet) {
        super(1);
        this.testMode = testMode;
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.isNotEmpty().description("Digite o número do cartão");
        // In test mode the gateway's test numbers are typed, so only the filled check applies.
        if (!this.testMode) {
            input.validate("Número do cartão inválido", new Function1<EditText, Boolean>() {
                @Override
                public Boolean invoke(EditText editText) {
                    return isValidCardNumber(HttpRequestBuilder.onlyDigits(editText.getText().toString()));
                }
            });
        }
        input.onErrors(new CardNumberErrorHandler(this.owner));
        return Unit.INSTANCE;
    }

    /**
     * Luhn check: from the right, every second digit is doubled (less 9 above 9) and the sum must
     * end in 0. For example "4111111111111111" passes and "4111111111111112" fails.
     */
    public static boolean isValidCardNumber(String digits) {
        if (digits.length() < 13 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
