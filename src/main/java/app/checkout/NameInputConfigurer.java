package app.checkout;

/**
 * Adds the name rule to the input it is given and attaches a change listener bound to the
 * fragment.
 */
public final class NameInputConfigurer extends oe.j_2 implements ne.l_2 {
   public final PaymentFragment fragment;

   public NameInputConfigurer(PaymentFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object g(Object o) {
      u1.c_2 input = (v1.a) o;
      a0.d.g(input, "$this$input");
      input.b(new NameInputRule(this.fragment), NameInputRuleFactory.INSTANCE);
      input.e = new NameInputChangeListener(this.fragment);
      return de.n_2.a;
   }
}
