/*
 * A zero-argument predicate that returns true when the shared CartManager instance is not premium.
 * It reads the flag again on every call and returns the result boxed as a Boolean.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cart.CartManager;

public final class NotPremiumCheck extends Lambda implements Function0 {

    public static final NotPremiumCheck INSTANCE = new NotPremiumCheck();

    public NotPremiumCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        CartManager cartManager = CartManager.Companion.getInstance();
        return !cartManager.premium;
    }
}
