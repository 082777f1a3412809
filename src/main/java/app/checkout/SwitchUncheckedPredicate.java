/*
 * Returns true while the payment fragment's document switch is off, reading the switch fresh on
 * every call.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchUncheckedPredicate extends Lambda implements Function0 {
   public final PaymentFragment owner;

   public SwitchUncheckedPredicate(PaymentFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return !this.owner.getBinding().documentSwitch.isChecked();
   }
}
