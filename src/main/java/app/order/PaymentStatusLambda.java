package app.order;

import app.ui.callbacks.ParamChecksKt;
import de.n_2;
import ne.q_2;
import oe.j_2;
import p4.b0_2;
import p4.x_2;
import w4.a;

/**
 * Stateless and shared. c casts and checks its three arguments, then always returns n_2.a,
 * whatever they hold.
 */
public final class PaymentStatusLambda extends j_2 implements q_2 {
    public static final PaymentStatusLambda instance = new PaymentStatusLambda();

    public PaymentStatusLambda() {
        super(3);
    }

    @Override
    public final Object c(Object p1, Object p2, Object p3) {
        ParamChecksKt.checkParamsNotNull((x_2) p1, "$noName_0", (b0_2) p2, "$noName_1", (a) p3, "$noName_2");
        return n_2.a;
    }
}
