package app.checkout;

public final class SwitchUncheckedPredicate extends oe.j_2 implements ne.a {
   public final PaymentFragment owner;

   public SwitchUncheckedPredicate(PaymentFragment owner) {
      super(0);
      this.owner = owner;
   }

   /**
    * Returns true while the document switch is off. It is read on every call and not cached.
    */
   @Override
   public Object a() {
      return !this.owner.getBinding().documentSwitch.isChecked();
   }
}
