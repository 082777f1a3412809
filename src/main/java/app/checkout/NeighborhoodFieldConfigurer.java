/*
 * Configures the neighborhood input of OnlinePaymentSheet's form. The required-text rule from
 * NeighborhoodHintConfigurer applies only while NeighborhoodRule returns true, and errors go to
 * PaymentFormErrorHandler in its NEIGHBORHOOD mode. An empty neighborhood is therefore accepted
 * whenever that condition is false.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeighborhoodFieldConfigurer extends Lambda implements Function1 {

    public final OnlinePaymentSheet owner;

    public NeighborhoodFieldConfigurer(OnlinePaymentSheet fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        FormField input = (InputField) arg;
        Intrinsics.checkNotNullParameter(input, "$this$input");

        input.conditional(
                new NeighborhoodRule(owner),
                NeighborhoodHintConfigurer.INSTANCE
        );

        input.onErrors(new PaymentFormErrorHandler(owner, PaymentFormErrorHandler.NEIGHBORHOOD));

        return Unit.INSTANCE;
    }
}
