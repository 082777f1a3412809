package app.checkout;

/**
 * Sets up the expiry field.
 */
public final class ExpiryInputConfigurator extends oe.j_2 implements ne.l_2 {
    public final OnlinePaymentSheet this$0;

    public ExpiryInputConfigurator(OnlinePaymentSheet onlinePaymentSheet) {
        super(1);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object g(Object o) {
        v1.a inputBuilder = (v1.a) o;
        inputBuilder.g().b_4 = "Insira a data de expiração do cartão";
        // The shared ExpiryDateValidator produces "Data inválida", and errors go to
        // ExpiryErrorHandler.
        inputBuilder.e("Data inválida", ExpiryDateValidator.INSTANCE);
        inputBuilder.e = new ExpiryErrorHandler(this.this$0);
        return de.n_2.a;
    }
}
