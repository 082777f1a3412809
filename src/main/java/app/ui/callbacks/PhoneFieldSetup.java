package app.ui.callbacks;

/** Field setup for phone number input. */
public final class PhoneFieldSetup extends oe.j_2 implements ne.l_2 {

  public static final PhoneFieldSetup instance = new PhoneFieldSetup();

  public PhoneFieldSetup() {
    super(1);
  }

  /**
   * Sets the hint and error rules for the phone field. No validator is added, unlike
   * CpfFieldSetup.
   */
  @Override
  public Object g(Object obj) {
    v1.a fieldBuilder = (v1.a) obj;
    a0.d.g(fieldBuilder, "$this$input");
    fieldBuilder.g().b_4 = "Digite seu telefone";
    t1.b errorRules = fieldBuilder.h();
    errorRules.c(13);
    errorRules.d(14);
    errorRules.b_4 = "O telefone inserido é inválido";
    return de.n_2.a;
  }
}
