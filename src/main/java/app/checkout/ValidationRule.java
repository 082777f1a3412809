package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the security code rules: a card that is only billed ("faturar") has none.
 */
public final class ValidationRule extends Lambda implements Function0 {
    public final boolean testMode;
    public final boolean isFaturar;

    public ValidationRule(boolean testMode, boolean isFaturar) {
        super(0);
        this.testMode = testMode;
        this.isFaturar = isFaturar;
    }

    @Override
    public Object invoke() {
        return !this.isFaturar;
    }
}
