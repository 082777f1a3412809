package app.checkout;

/**
 * Sets up the card holder name field.
 */
public final class CardNameInputConfigurator extends oe.j_2 implements ne.l_2 {
    public final PaymentFragment this$0;

    public CardNameInputConfigurator(PaymentFragment paymentFragment) {
        super(1);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object g(Object o) {
        v1.a inputBuilder = (v1.a) o;
        inputBuilder.g().b_4 = "Digite seu nome";
        // A name rejected by MultiWordFieldValidator produces this message, and errors go to
        // ValidityErrorHandler.
        inputBuilder.e("Insira o nome igual do cartão", MultiWordFieldValidator.INSTANCE);
        inputBuilder.e = new ValidityErrorHandler(this.this$0);
        return de.n_2.a;
    }
}
