package app.ui.callbacks;

import app.cart.CartManager;

/**
 * Returns true while the shared cart is not marked premium. The flag is read again on every call.
 */
public final class NotPremiumCheck extends oe.j_2 implements ne.a {

    public static final NotPremiumCheck INSTANCE = new NotPremiumCheck();

    public NotPremiumCheck() {
        super(0);
    }

    @Override
    public Object a() {
        CartManager cartManager = CartManager.Companion.getInstance();
        return !cartManager.premium;
    }
}
