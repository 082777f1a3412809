/*
 * Completion handler for the cart view event request. It ignores the request, response and result
 * and returns Unit, so the send's outcome goes unused.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CartEventCallback extends Lambda implements Function3 {
    public static final CartEventCallback INSTANCE = new CartEventCallback();

    @Override
    public Object invoke(Object request, Object response, Object result) {
        return Unit.INSTANCE;
    }

    public CartEventCallback() {
        super(3);
    }
}
