package app.ui.callbacks;

/** Field setup for CPF input. */
public final class CpfFieldSetup extends oe.j_2 implements ne.l_2 {

  public static final CpfFieldSetup instance = new CpfFieldSetup();

  public CpfFieldSetup() {
    super(1);
  }

  /**
   * Sets the CPF field's hint and error rules; it adds a validator, unlike the phone and email
   * setups.
   */
  @Override
  public Object g(Object obj) {
    v1.a fieldBuilder = (v1.a) obj;
    a0.d.g(fieldBuilder, "$this$input");
    fieldBuilder.g().b_4 = "Digite seu CPF";
    t1.b errorRules = fieldBuilder.h();
    errorRules.c = 14;
    errorRules.b_4 = "O CPF deve conter 11 digitos";
    // DocumentValidateAction decides validity, and this message is shown when it rejects the
    // input.
    fieldBuilder.e("Esse CPF não é válido", DocumentValidateAction.INSTANCE);
    return de.n_2.a;
  }
}
