package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rule of the billing address number, applied by CardNumberInputConfigurator while the billing
 * address is typed. Holds no state, so the single INSTANCE serves every call.
 */
public final class CardNumberErrorMessage extends Lambda implements Function1 {
    public static final CardNumberErrorMessage INSTANCE = new CardNumberErrorMessage();

    public CardNumberErrorMessage() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.isNotEmpty().description("Digite o número");
        return Unit.INSTANCE;
    }
}
