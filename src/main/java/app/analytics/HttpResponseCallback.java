package app.analytics;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Result of a club request whose body is not needed: the callback gets null on success or the
 * club's joined "errors" messages, as PaymentResultHandler routes them.
 */
public final class HttpResponseCallback extends Lambda<Unit> implements Function3<Request, Response, Result, Unit> {
    public final Function1<String, Unit> callback;

    public HttpResponseCallback(Function1<? super String, Unit> callback) {
        super(3);
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public Unit invoke(Request request, Response response, Result result) {
        return new PaymentResultHandler(this.callback).invoke(request, response, result);
    }
}
