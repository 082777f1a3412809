package app.recommendation;

public final class CartEventCallback extends oe.j_2 implements ne.q_2 {
    public static final CartEventCallback INSTANCE = new CartEventCallback();

    /**
     * Ignores the cart view response. The shared instance is reused for every send.
     */
    @Override
    public Object c(Object request, Object response, Object result) {
        return de.n_2.a;
    }

    public CartEventCallback() {
        super(3);
    }
}
