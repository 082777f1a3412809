package app.checkout;

public final class ValidationInputConfigurer extends oe.j_2 implements ne.l_2 {
   public final boolean flag;
   public final boolean otherFlag;
   public final PaymentFragment owner;

   public ValidationInputConfigurer(boolean flag, boolean otherFlag, PaymentFragment owner) {
      super(1);
      this.flag = flag;
      this.otherFlag = otherFlag;
      this.owner = owner;
   }

   @Override
   public Object g(Object o) {
      u1.c_2 input = (v1.a) o;
      a0.d.g(input, "$this$input");
      input.b(new ValidationRule(this.flag, this.otherFlag), ValidationRuleFactory.INSTANCE);
      // Errors from this input go through NameInputErrorHandler, so they appear on the name field
      // and scroll to the name container.
      input.e = new NameInputErrorHandler(this.owner);
      return de.n_2.a;
   }
}
