package app.recommendation;

import app.ui.callbacks.ParamChecksKt;
import de.Unit;
import ne.Function3;
import oe.Lambda;

/**
 * Response callback for fire-and-forget event posts: it passes all three arguments to a
 * null-parameter check and uses nothing from the response.
 */
public final class DiscardEventCallbackE extends Lambda implements Function3 {
    public static final DiscardEventCallbackE instance = new DiscardEventCallbackE();

    @Override
    public Object invoke(Object request, Object response, Object result) {
        ParamChecksKt.checkNotNullParameters((p4.x_2) request, "$noName_0", (p4.b0_2) response, "$noName_1",
                (w4.a) result, "$noName_2");
        return Unit.INSTANCE;
    }

    public DiscardEventCallbackE() {
        super(3);
    }
}
