package app.checkout;

public final class DocumentInputConfigurer extends oe.j_2 implements ne.l_2 {
   public final OnlinePaymentSheet owner;

   public DocumentInputConfigurer(OnlinePaymentSheet owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object g(Object o) {
      u1.c_2 input = (v1.a) o;
      a0.d.g(input, "$this$input");
      input.b(new ActivityNavigationCallback(this.owner), DocumentInputRuleFactory.INSTANCE);
      input.e = new DocumentInputChangeListener(this.owner);
      return de.n_2.a;
   }
}
