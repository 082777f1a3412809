package app.checkout;

/**
 * Pairs CheckboxUnchecked with CardNumberErrorMessage and sends errors to CardNumberErrorHandler.
 */
public final class CardNumberInputConfigurator extends oe.j_2 implements ne.l_2 {
    public final OnlinePaymentSheet this$0;

    public CardNumberInputConfigurator(OnlinePaymentSheet onlinePaymentSheet) {
        super(1);
        this.this$0 = onlinePaymentSheet;
    }

    @Override
    public Object g(Object o) {
        u1.c_2 inputBuilder = (v1.a) o;
        inputBuilder.b(new CheckboxUnchecked(this.this$0), CardNumberErrorMessage.INSTANCE);
        inputBuilder.e = new CardNumberErrorHandler(this.this$0);
        return de.n_2.a;
    }
}
