package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the holder's CPF rules: typed only while the document switch is off (with it on,
 * the customer's own CPF is used).
 */
public final class NameInputRule extends Lambda implements Function0 {
    public final PaymentFragment fragment;

    public NameInputRule(PaymentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return new SwitchUncheckedPredicate(this.fragment).invoke();
    }
}
