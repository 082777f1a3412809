/*
 * Success handler that DualResultDispatcher attaches to generic-typed results. It forwards the
 * request, response and result captured at construction to the callback and does nothing else: no
 * CoroutineMarker decrement and no logging.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ObjectResultDispatchCallback extends Lambda implements Function1 {
    public final Function3<Request, Response, Result<Object, ? extends FuelError>, Unit> callback;
    public final Request request;
    public final Response response;
    public final Result<Object, FuelError> result;

    /**
     * All four values come from one DualResultDispatcher.invoke call, so the callback sees that
     * call's own request, not the dispatcher's stored retry request.
     */
    public ObjectResultDispatchCallback(Function3<? super Request, ? super Response, ? super Result<Object, ? extends FuelError>, Unit> callback, Request request, Response response, Result<Object, ? extends FuelError> result) {
        super(1);
        this.callback = (Function3<Request, Response, Result<Object, ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
        this.response = response;
        this.result = (Result<Object, FuelError>) result;
    }

    @Override
    public Object invoke(Object obj) {
        Object it = obj;
        // The success value is only null-checked; the callback gets it only inside the stored
        // result.
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke(request, response, result);
        return Unit.INSTANCE;
    }
}
