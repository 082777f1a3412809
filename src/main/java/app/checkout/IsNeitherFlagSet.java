/*
 * Condition that is true only when both stored flags are false. For example, (false, false) gives
 * true, while (true, false) or (false, true) gives false.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsNeitherFlagSet extends Lambda implements Function0 {

    public final boolean flagOne;
    public final boolean flagTwo;

    public IsNeitherFlagSet(boolean flagOne, boolean flagTwo) {
        super(0);
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public Object invoke() {
        boolean neither = !flagOne && !flagTwo;
        return neither;
    }
}
