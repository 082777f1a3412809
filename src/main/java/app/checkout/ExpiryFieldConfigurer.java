/*
 * Configures PaymentFragment's expiry input. The rules from ExpiryValidityRuleMessage apply only
 * while ExpiryValidityRule returns true, and errors go to ExpiryErrorHandler2. No rule is added
 * unconditionally, so the expiry is checked only while that condition holds.
 */
package app.checkout;

import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpiryFieldConfigurer extends Lambda implements Function1 {

    public final PaymentFragment owner;

    public ExpiryFieldConfigurer(PaymentFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        FormField input = (InputField) arg;
        Intrinsics.checkNotNullParameter(input, "$this$input");

        input.conditional(
                new ExpiryValidityRule(owner),
                ExpiryValidityRuleMessage.INSTANCE
        );

        input.onErrors(new ExpiryErrorHandler2(owner));

        return Unit.INSTANCE;
    }
}
