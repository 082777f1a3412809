package app.ui.callbacks;

/** Field setup for email input. */
public final class EmailFieldSetup extends oe.j_2 implements ne.l_2 {

  public static final EmailFieldSetup instance = new EmailFieldSetup();

  public EmailFieldSetup() {
    super(1);
  }

  @Override
  public Object g(Object obj) {
    v1.a fieldBuilder = (v1.a) obj;
    a0.d.g(fieldBuilder, "$this$input");
    fieldBuilder.g().b_4 = "Digite seu email";
    // Only the hint and the invalid-email message are set here; no length rule is added.
    fieldBuilder.f().b_4 = "O email não é válido";
    return de.n_2.a;
  }
}
