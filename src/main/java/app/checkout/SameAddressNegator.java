/*
 * A condition for PaymentFragment validation that returns true while sameAddressCheckbox is
 * unchecked, so checks gated on it apply only when the box is cleared.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SameAddressNegator extends Lambda implements Function0 {
    public final PaymentFragment this$0;

    public SameAddressNegator(PaymentFragment paymentFragment) {
        super(0);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object invoke() {
        return !this.this$0.getBinding().sameAddressCheckbox.isChecked();
    }
}
