package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the billing street input. It is required only while the billing address is typed,
 * that is while the same-address switch is off (CheckboxUnchecked).
 */
public final class StreetInputConfigurator extends Lambda implements Function1 {
    public final OnlinePaymentSheet owner;

    public StreetInputConfigurator(OnlinePaymentSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.conditional(new CheckboxUnchecked(this.owner), new Function1<InputField, Unit>() {
            @Override
            public Unit invoke(InputField conditional) {
                Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
                conditional.isNotEmpty().description("Digite sua rua");
                return Unit.INSTANCE;
            }
        });
        input.onErrors(new PaymentFormErrorHandler(this.owner, PaymentFormErrorHandler.STREET));
        return Unit.INSTANCE;
    }
}
