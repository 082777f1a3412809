package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Condition of the billing state rule: true while the same-address switch is off, so the billing
 * address is typed. Read on every call.
 */
public final class ActivityNavigationCallback extends Lambda implements Function0 {
    public final OnlinePaymentSheet owner;

    public ActivityNavigationCallback(OnlinePaymentSheet sheet) {
        super(0);
        this.owner = sheet;
    }

    @Override
    public Object invoke() {
        return !this.owner.getBinding().switchButton.isChecked();
    }
}
