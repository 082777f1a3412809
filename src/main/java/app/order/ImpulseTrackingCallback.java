package app.order;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;

/**
 * Response callback of the tracking request of a sponsored (impulse) recommendation dropped on the
 * cart. The request is fire-and-forget: all three arguments are checked for null and nothing is
 * read from the response. Holds no state, so the one INSTANCE is shared.
 */
public final class ImpulseTrackingCallback extends Lambda implements Function3 {
    public static final ImpulseTrackingCallback INSTANCE = new ImpulseTrackingCallback();

    public ImpulseTrackingCallback() {
        super(3);
    }

    @Override
    public Object invoke(Object request, Object response, Object result) {
        ParamChecksKt.checkParamsNotNull((Request) request, "$noName_0", (Response) response, "$noName_1",
                (Result) result, "$noName_2");
        return Unit.INSTANCE;
    }
}
