package app.checkout;

/**
 * Pairs BirthDateValidator with BirthDateErrorMessage and sends errors to BirthDateErrorHandler.
 */
public final class CardInputConfigurator extends oe.j_2 implements ne.l_2 {
    public final PaymentFragment this$0;

    public CardInputConfigurator(PaymentFragment paymentFragment) {
        super(1);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object g(Object o) {
        u1.c_2 inputBuilder = (v1.a) o;
        inputBuilder.b(new BirthDateValidator(this.this$0), BirthDateErrorMessage.INSTANCE);
        inputBuilder.e = new BirthDateErrorHandler(this.this$0);
        return de.n_2.a;
    }
}
