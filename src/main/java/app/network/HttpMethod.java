package app.network;

import com.github.kittinunf.fuel.core.Method;

/** The HTTP method of a club request, as the Fuel method HttpRequestBuilder sends. */
public enum HttpMethod {
    GET(Method.GET),
    POST(Method.POST);

    public final Method method;

    HttpMethod(Method method) {
        this.method = method;
    }
}
