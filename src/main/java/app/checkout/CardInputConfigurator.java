/*
 * Sets up the birth-date input of the PaymentFragment form: the checks added by
 * BirthDateErrorMessage apply only while BirthDateValidator returns true.
 */
package app.checkout;

import app.ui.callbacks.BirthDateValidator;
import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardInputConfigurator extends Lambda implements Function1 {
    public final PaymentFragment this$0;

    public CardInputConfigurator(PaymentFragment paymentFragment) {
        super(1);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object invoke(Object o) {
        FormField inputBuilder = (InputField) o;
        inputBuilder.conditional(new BirthDateValidator(this.this$0), BirthDateErrorMessage.INSTANCE);
        // BirthDateErrorHandler gets the same fragment, so any errors are shown on that fragment's
        // views.
        inputBuilder.onErrors(new BirthDateErrorHandler(this.this$0));
        return Unit.INSTANCE;
    }
}
