/*
 * Condition that is true while OnlinePaymentSheet's terms checkbox is unchecked. It is evaluated
 * again on each call.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsTermsUnchecked extends Lambda implements Function0 {

    public final OnlinePaymentSheet owner;

    public IsTermsUnchecked(OnlinePaymentSheet fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        return !owner.getBinding().termsCheckBox.isChecked();
    }
}
