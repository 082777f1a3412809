/*
 * Applies to a vvalidator input field of OnlinePaymentSheet. The rules come from
 * CityInputSetup.INSTANCE inside a conditional, and errors go to the sheet's shared error handler
 * tagged CITY.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the billing city input: CityInputSetup's rule applies while the billing address is
 * typed (same-address switch off).
 */
public final class CityInputConfigurator extends Lambda implements Function1 {
    public final OnlinePaymentSheet owner;

    public CityInputConfigurator(OnlinePaymentSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // CheckboxUnchecked is a function evaluated at validation time, so the city rules start or
        // stop applying as the sheet's state changes.
        input.conditional(new CheckboxUnchecked(this.owner), CityInputSetup.INSTANCE);
        input.onErrors(new PaymentFormErrorHandler(this.owner, PaymentFormErrorHandler.CITY));
        return Unit.INSTANCE;
    }
}
