/*
 * Configures the billing reference-point input of the online payment form: the non-empty rule sits
 * inside a conditional tied to the same-address switch, and the field's errors go to the sheet's
 * shared PaymentFormErrorHandler in its REFERENCE slot.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the billing reference point input, required while the billing address is typed
 * (same-address switch off).
 */
public final class ReferenceInputConfigurator extends Lambda implements Function1 {
    public final OnlinePaymentSheet owner;

    public ReferenceInputConfigurator(OnlinePaymentSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        // Throws at once if vvalidator passes a null field.
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // While CheckboxUnchecked reports false, the inner rule is not applied, so an empty
        // reference passes.
        input.conditional(new CheckboxUnchecked(this.owner), new Function1<InputField, Unit>() {
            @Override
            public Unit invoke(InputField conditional) {
                Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
                conditional.isNotEmpty().description("Digite um ponto de referência");
                return Unit.INSTANCE;
            }
        });
        // Errors are routed to the handler slot for this field, so messages land on the reference
        // input.
        input.onErrors(new PaymentFormErrorHandler(this.owner, PaymentFormErrorHandler.REFERENCE));
        return Unit.INSTANCE;
    }
}
