/*
 * Completion handler for a fire-and-forget HTTP request. It takes the request, response and
 * result, checks only that none of them is null, and returns Unit, so the reply is discarded.
 * SearchViewEvent passes this singleton as its completion callback.
 */
package app.recommendation;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;

public final class DiscardEventCallbackD extends Lambda implements Function3 {
    public static final DiscardEventCallbackD instance = new DiscardEventCallbackD();

    /**
     * Throws if any of the three arguments is null; otherwise it has no effect.
     */
    @Override
    public Object invoke(Object request, Object response, Object result) {
        ParamChecksKt.checkParamsNotNull((Request) request, "$noName_0", (Response) response, "$noName_1",
                (Result) result, "$noName_2");
        return Unit.INSTANCE;
    }

    public DiscardEventCallbackD() {
        super(3);
    }
}
