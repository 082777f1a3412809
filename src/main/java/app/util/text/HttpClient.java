package app.util.text;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.requests.CancellableRequest;

import kotlin.jvm.functions.Function3;

/**
 * Sends requests whose handlers read the body as text (CRM and tracking calls). The handler gets
 * (request, response, result) on the main thread, with the body as a String in the result.
 */
public final class HttpClient {
    public static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static CancellableRequest execute(Request request, Function3 handler) {
        return request.responseString(handler);
    }

    public static CancellableRequest enqueue(Request request, Function3 handler) {
        return request.responseString(handler);
    }

    public static CancellableRequest send(Request request, Function3 handler) {
        return request.responseString(handler);
    }
}
