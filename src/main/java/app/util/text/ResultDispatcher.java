/*
 * Splits a completed FuelJson call: invoke null-checks the request, response and Result it
 * receives. It then gives ResultIdlingCallbackT4 the success case and ReauthOnUnauthorizedHandler
 * the failure case. Both get the received triple for forwarding. Only the failure handler also
 * gets the request stored at construction, which it uses for a resend on 401.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The FuelJson counterpart of DualResultDispatcher. It attaches a forwarding handler and a 401 handler
 * to every result.
 */
public final class ResultDispatcher extends Lambda implements Function3 {
    public final Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit> callback;
    public final Request request;

    public ResultDispatcher(Function3<? super Request, ? super Response, ? super Result<FuelJson, ? extends FuelError>, Unit> callback, Request request) {
        super(3);
        this.callback = (Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Shadows the field, so the stored request is read below only as this.request.
        Request request = (Request) obj;
        Response response = (Response) obj2;
        Result result = (Result) obj3;
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(result, "result");
        // Since a Result is a success or a failure, exactly one of the two handlers runs for each
        // call.
        ResultKt.success(result, new ResultIdlingCallbackT4(callback, request, response, result));
        ResultKt.failure(result, new ReauthOnUnauthorizedHandler(callback, request, response, result, this.request));
        return Unit.INSTANCE;
    }
}
