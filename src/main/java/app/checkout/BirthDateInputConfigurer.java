/*
 * Applies to a vvalidator input field of OnlinePaymentSheet. It adds two rules in order, then
 * sends any errors to the sheet's shared form error handler, tagged as the birth date field.
 */
package app.checkout;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the card holder's birth date input: filled, and a real date less than 150 years back
 * (BirthdateValidator).
 */
public final class BirthDateInputConfigurer extends Lambda implements Function1 {
    public final OnlinePaymentSheet owner;

    public BirthDateInputConfigurer(OnlinePaymentSheet sheet) {
        super(1);
        this.owner = sheet;
    }

    @Override
    public Object invoke(Object o) {
        InputField input = (InputField) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        input.isNotEmpty().description("Insira sua data de nascimento");
        // Runs BirthdateValidator on the field. A false result reports this fixed invalid-date
        // message.
        input.validate("Data de nascimento inválida", BirthdateValidator.INSTANCE);
        input.onErrors(new PaymentFormErrorHandler(this.owner, PaymentFormErrorHandler.BIRTH_DATE));
        return Unit.INSTANCE;
    }
}
