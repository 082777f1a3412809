/*
 * When invoked with two strings, reads the current token, sets it as a bearer Authorization header
 * on the stored request and passes that request and the callback to RequestSenderUtil.send. The
 * token is fetched at call time, so a token saved after queueing is the one used.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.AppContext;

/**
 * Variant of AuthorizedRequestSender for FuelJson results, queued by ReauthOnUnauthorizedHandler. It
 * takes no separate sender.
 */
public final class AuthorizedRequestSenderSimple extends Lambda implements Function2 {
    public final Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit> callback;
    public final Request request;

    public AuthorizedRequestSenderSimple(Request request, Function3<? super Request, ? super Response, ? super Result<FuelJson, ? extends FuelError>, Unit> callback) {
        super(2);
        this.request = request;
        this.callback = (Function3<Request, Response, Result<FuelJson, ? extends FuelError>, Unit>) (Function3) callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String authHeader = (String) obj;
        String authScheme = (String) obj2;
        // Example: a stored token xyz yields Bearer xyz, and the string is built again on each
        // call.
        String str = Intrinsics.stringPlus("Bearer ", AppContext.getAuthPrefs().getToken(""));
        Request httpRequest = request.header("Authorization", str);
        // The two-argument send overload is used since no deserializer is stored for FuelJson
        // results.
        RequestSenderUtil.send(httpRequest, callback);
        return Unit.INSTANCE;
    }
}
