/*
 * Sets the rules for the expiry input of OnlinePaymentSheet: the field must be non-empty and must
 * pass ExpiryDateValidator, which rejects dates before the current month, and ExpiryErrorHandler
 * shows any failures.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExpiryInputConfigurator extends Lambda implements Function1 {
    public final OnlinePaymentSheet this$0;

    public ExpiryInputConfigurator(OnlinePaymentSheet onlinePaymentSheet) {
        super(1);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField inputBuilder = (InputField) o;
        inputBuilder.isNotEmpty().description("Insira a data de expiração do cartão");
        inputBuilder.validate("Data inválida", ExpiryDateValidator.INSTANCE);
        inputBuilder.onErrors(new ExpiryErrorHandler(this.this$0));
        return Unit.INSTANCE;
    }
}
