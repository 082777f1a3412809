/*
 * Rule set for the holder's CPF input. The field must not be empty, reported as "Digite o CPF do
 * titular", and it must pass EditTextValueMapper's check, reported as "CPF inválido". The class
 * keeps no state, so the single INSTANCE can be reused.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The holder's CPF is filled and valid (EditTextValueMapper).
 */
public final class NameInputRuleFactory extends Lambda implements Function1 {
    public static final NameInputRuleFactory INSTANCE = new NameInputRuleFactory();

    public NameInputRuleFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        InputField conditional = (InputField) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        conditional.isNotEmpty().description("Digite o CPF do titular");
        conditional.validate("CPF inválido", EditTextValueMapper.INSTANCE);
        return Unit.INSTANCE;
    }
}
