/*
 * Failure handler that ResultDispatcher attaches to FuelJson results. If the FuelError carries
 * status 401, it builds an AuthorizedRequestSenderSimple from the stored retry request and the
 * callback and queues it on AuthRetryQueue; the callback is not called now. Any other status
 * forwards the captured request, response and result to the callback.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.AuthRetryQueue;

public final class ReauthOnUnauthorizedHandler extends Lambda implements Function1 {

    public final Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit> callback;
    public final Request request;
    public final Response response;
    public final Result<FuelJson, FuelError> result;
    /**
     * The dispatcher's stored request, distinct from request, which is the one the failed call
     * reported.
     */
    public final Request retryRequest;

    public ReauthOnUnauthorizedHandler(Function3<? super Request, ? super Response, ? super Result<FuelJson, ? extends FuelError>, Unit> callback, Request request, Response response, Result<FuelJson, ? extends FuelError> result, Request retryRequest) {
        super(1);
        this.callback = (Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
        this.response = response;
        this.result = (Result<FuelJson, FuelError>) result;
        this.retryRequest = retryRequest;
    }

    @Override
    public Object invoke(Object obj) {
        FuelError it = (FuelError) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: unlike RetryAfterAuthHandler, a 503 gets no special case here and reaches the
        // callback like a 500 or 404.
        if (it.getResponse().getStatusCode() == 401) {
            AuthRetryQueue.AuthRetryQueue.enqueue(new AuthorizedRequestSenderSimple(retryRequest, callback));
        } else {
            callback.invoke(request, response, result);
        }
        return Unit.INSTANCE;
    }
}
