/*
 * Sets the validation rules for a name input of PaymentFragment: the field must be non-empty and
 * must pass MultiWordFieldValidator, and failures are passed to ValidityErrorHandler.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardNameInputConfigurator extends Lambda implements Function1 {
    public final PaymentFragment this$0;

    public CardNameInputConfigurator(PaymentFragment paymentFragment) {
        super(1);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object invoke(Object o) {
        InputField inputBuilder = (InputField) o;
        // Each rule carries its own Portuguese message, which becomes the description of the
        // FieldError that the handler receives.
        inputBuilder.isNotEmpty().description("Digite seu nome");
        inputBuilder.validate("Insira o nome igual do cartão", MultiWordFieldValidator.INSTANCE);
        inputBuilder.onErrors(new ValidityErrorHandler(this.this$0));
        return Unit.INSTANCE;
    }
}
