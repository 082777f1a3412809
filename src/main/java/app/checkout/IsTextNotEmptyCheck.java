/*
 * Condition that is true when OnlinePaymentSheet's neighborhood input holds at least one
 * character.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsTextNotEmptyCheck extends Lambda implements Function0 {

    public final OnlinePaymentSheet owner;

    public IsTextNotEmptyCheck(OnlinePaymentSheet fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        CharSequence text = owner.getBinding().neighborhoodInput.getText();
        // A null text and an empty text both give false. Text made only of spaces counts as
        // filled.
        if (text == null || text.length() <= 0) {
            return false;
        }
        return true;
    }
}
