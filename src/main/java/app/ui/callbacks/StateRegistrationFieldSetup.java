package app.ui.callbacks;

/** Field setup for state registration (inscrição estadual) input. */
public final class StateRegistrationFieldSetup extends oe.j_2 implements ne.l_2 {

  public static final StateRegistrationFieldSetup instance = new StateRegistrationFieldSetup();

  public StateRegistrationFieldSetup() {
    super(1);
  }

  @Override
  public Object g(Object obj) {
    v1.a fieldBuilder = (v1.a) obj;
    // The receiver is $this$conditional, unlike the $this$input of the other field setups. Only a
    // hint is set.
    a0.d.g(fieldBuilder, "$this$conditional");
    fieldBuilder.g().b_4 = "Digite sua inscrição estadual";
    return de.n_2.a;
  }
}
