package app.checkout;

/**
 * Returns true only while sameAddressCheckbox is unchecked.
 */
public final class SameAddressNegator extends oe.j_2 implements ne.a {
    public final PaymentFragment this$0;

    public SameAddressNegator(PaymentFragment paymentFragment) {
        super(0);
        this.this$0 = paymentFragment;
    }

    @Override
    public Object a() {
        return !this.this$0.getBinding().sameAddressCheckbox.isChecked();
    }
}
