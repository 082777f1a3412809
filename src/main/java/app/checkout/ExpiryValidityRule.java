package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the expiry rules: a card that is only billed ("faturar") has no expiry to check.
 */
public final class ExpiryValidityRule extends Lambda implements Function0 {
    public final PaymentFragment fragment;

    public ExpiryValidityRule(PaymentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return !this.fragment.isFaturar();
    }
}
