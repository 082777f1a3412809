package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the card number's length (CardNumberLengthRuleMessage): asked outside test mode,
 * where the gateway's short test numbers are typed.
 */
public final class CardNumberLengthRule extends Lambda implements Function0 {
    public final boolean testMode;
    public final boolean isFaturar;

    public CardNumberLengthRule(boolean testMode, boolean isFaturar) {
        super(0);
        this.testMode = testMode;
        this.isFaturar = isFaturar;
    }

    @Override
    public Object invoke() {
        return !this.testMode;
    }
}
