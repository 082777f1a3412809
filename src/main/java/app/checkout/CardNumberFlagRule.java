package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the card number's check digit (CardNumberFlagRuleMessage): asked outside test mode
 * for a card that is charged, not for one that is only billed.
 */
public final class CardNumberFlagRule extends Lambda implements Function0 {
    public final boolean testMode;
    public final boolean isFaturar;

    public CardNumberFlagRule(boolean testMode, boolean isFaturar) {
        super(0);
        this.testMode = testMode;
        this.isFaturar = isFaturar;
    }

    @Override
    public Object invoke() {
        return !this.testMode && !this.isFaturar;
    }
}
