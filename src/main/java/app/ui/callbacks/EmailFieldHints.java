package app.ui.callbacks;

/**
 * Sets two Portuguese user texts for an email field: an entry prompt and an invalid-email message.
 */
public final class EmailFieldHints extends oe.j_2 implements ne.l_2 {

    public static final EmailFieldHints INSTANCE = new EmailFieldHints();

    public EmailFieldHints() {
        super(1);
    }

    @Override
    public Object g(Object receiver) {
        v1.a conditional = (v1.a) receiver;
        a0.d.g(conditional, "$this$conditional");
        conditional.g().b_4 = "Digite seu email";
        conditional.f().b_4 = "O email não é válido";
        return de.n_2.a;
    }
}
