/*
 * Splits a completed generic-typed call into success and failure handling. invoke receives the
 * request, response and Result and null-checks each. It then attaches ObjectResultDispatchCallback
 * to a success and RetryAfterAuthHandler to a failure. The request and deserializer kept in the
 * fields are not the reported ones; they are the inputs RetryAfterAuthHandler needs to resend on a
 * 401.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DualResultDispatcher extends Lambda implements Function3 {
    public final Function3<Request, Response, Result<Object, ? extends FuelError>, Unit> callback;
    public final Request request;
    public final ResponseDeserializable<Object> sender;

    public DualResultDispatcher(Function3<? super Request, ? super Response, ? super Result<Object, ? extends FuelError>, Unit> callback, Request request, ResponseDeserializable<Object> sender) {
        super(3);
        this.callback = (Function3<Request, Response, Result<Object, ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
        this.sender = sender;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // This local shadows the field of the same name, so the field is reached only through
        // this.request.
        Request request = (Request) obj;
        Response response = (Response) obj2;
        Result result = (Result) obj3;

        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(result, "result");

        // A Result is either a success or a failure, so only one of these two handlers runs per
        // call.
        ResultKt.success(result, new ObjectResultDispatchCallback(callback, request, response, result));
        ResultKt.failure(result, new RetryAfterAuthHandler(callback, request, response, result, this.request, sender));

        return Unit.INSTANCE;
    }
}
