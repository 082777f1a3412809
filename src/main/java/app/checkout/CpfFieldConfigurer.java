/*
 * Configures the CPF input of OnlinePaymentSheet's form. It adds a required-text rule and the
 * CpfValidator check, reported as "CPF inválido". Errors go to CardNumberErrorHandlerU, which is
 * built with this same sheet as its owner.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CpfFieldConfigurer extends Lambda implements Function1 {

    public final OnlinePaymentSheet owner;

    public CpfFieldConfigurer(OnlinePaymentSheet fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        InputField input = (InputField) arg;
        Intrinsics.checkNotNullParameter(input, "$this$input");

        input.isNotEmpty().description("Insira o CPF do portador do cartão");

        input.validate("CPF inválido", CpfValidator.INSTANCE);

        input.onErrors(new CardNumberErrorHandlerU(owner));

        return Unit.INSTANCE;
    }
}
