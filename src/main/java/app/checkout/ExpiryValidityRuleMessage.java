/*
 * Adds two rules inside a conditional block for the expiry input. The field must be non-empty, and
 * then ExpiryDateValidator must accept it; each rule has its own message.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The expiry is filled and not past (ExpiryDateValidator).
 */
public final class ExpiryValidityRuleMessage extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every form.
     */
    public static final ExpiryValidityRuleMessage INSTANCE = new ExpiryValidityRuleMessage();

    public ExpiryValidityRuleMessage() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.isNotEmpty().description("Insira a data de expiração do cartão");
        conditional.validate("Data inválida", ExpiryDateValidator.INSTANCE);
        return Unit.INSTANCE;
    }
}
