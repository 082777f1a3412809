package app.checkout;

import app.ui.callbacks.ParamChecksKt;

/**
 * Does nothing beyond requiring all three arguments to be non-null.
 */
public final class NoOpCallbackB extends oe.j_2 implements ne.q_2 {
    public static final NoOpCallbackB INSTANCE = new NoOpCallbackB();

    public NoOpCallbackB() {
        super(3);
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        ParamChecksKt.checkParamsNotNull((p4.x_2) obj, "$noName_0", (p4.b0_2) obj2, "$noName_1", (w4.a) obj3, "$noName_2");
        return de.n_2.a;
    }
}
