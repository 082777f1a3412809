package app.util.text;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.fuel.core.requests.CancellableRequest;
import com.github.kittinunf.fuel.json.FuelJsonKt;

import kotlin.jvm.functions.Function3;

/**
 * Sends a Fuel request in the background and hands (request, response, result) to the handler.
 * fuel-android delivers the handler on the main thread. The handlers are the app's Function3
 * lambdas, passed raw as the decompiled callers declare them.
 */
public final class RequestExecutor {
    public static final RequestExecutor INSTANCE = new RequestExecutor();

    private RequestExecutor() {
    }

    /** The result carries the body as FuelJson (an empty or non-JSON body is a failure). */
    public static CancellableRequest enqueue(Request request, Function3 handler) {
        return FuelJsonKt.responseJson(request, handler);
    }

    /** The result carries the raw body bytes; used for tracking calls whose body is ignored. */
    public static CancellableRequest enqueueBytes(Request request, Function3 handler) {
        return request.response(handler);
    }

    /** Same as enqueueBytes: fire a tracking URL and pass the outcome on. */
    public static CancellableRequest send(Request request, Function3 handler) {
        return request.response(handler);
    }

    /** The result carries whatever the deserializer builds from the body. */
    public static CancellableRequest execute(Request request, ResponseDeserializable deserializer, Function3 handler) {
        return request.responseObject(deserializer, handler);
    }
}
