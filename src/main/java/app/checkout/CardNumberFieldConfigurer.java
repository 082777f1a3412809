/*
 * Configures the card number input of PaymentFragment's form. It adds a required-text rule, two
 * rule sets that apply only under conditions built from the two flags, and an error callback that
 * displays the first failure.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardNumberFieldConfigurer extends Lambda implements Function1 {

    public final boolean flagOne;
    public final boolean flagTwo;
    public final PaymentFragment owner;

    public CardNumberFieldConfigurer(boolean flagOne, boolean flagTwo, PaymentFragment fragment) {
        super(1);
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        InputField input = (InputField) arg;
        Intrinsics.checkNotNullParameter(input, "$this$input");

        input.isNotEmpty().description("Digite o número do cartão");

        // conditional applies the rules set by the second argument only while the first argument
        // returns true. The flags given to the constructor therefore decide which card number
        // checks are active.
        input.conditional(
                new CardNumberFlagRule(flagOne, flagTwo),
                CardNumberFlagRuleMessage.INSTANCE
        );

        input.conditional(
                new CardNumberLengthRule(flagOne, flagTwo),
                CardNumberLengthRuleMessage.INSTANCE
        );

        input.onErrors(new CardNumberErrorHandler2(owner));

        return Unit.INSTANCE;
    }
}
