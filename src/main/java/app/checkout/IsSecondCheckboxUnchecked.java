/*
 * Returns true while PaymentFragment's termsCheckBox is unchecked. The box is read on every call
 * rather than captured at construction.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsSecondCheckboxUnchecked extends Lambda implements Function0 {

    public final PaymentFragment owner;

    public IsSecondCheckboxUnchecked(PaymentFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        return !owner.getBinding().termsCheckBox.isChecked();
    }
}
