/*
 * Returns true while the fragment's switchButton is off and false when it is on, reading the
 * binding anew on each call.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckboxUnchecked extends Lambda implements Function0 {
    public final OnlinePaymentSheet fragment;

    @Override
    public Object invoke() {
        return !fragment.getBinding().switchButton.isChecked();
    }

    public CheckboxUnchecked(OnlinePaymentSheet fragment) {
        super(0);
        this.fragment = fragment;
    }
}
