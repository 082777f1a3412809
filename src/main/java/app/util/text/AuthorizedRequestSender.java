/*
 * Resends a stored request with a bearer token when invoked with two string arguments, as the
 * object that RetryAfterAuthHandler and AuthMaintenanceHandler queue on a 401. The token is read
 * from AppContext's auth preferences inside invoke, not in the constructor, so the token stored at
 * the moment of the call is the one sent. The request with the header added, the deserializer and
 * the callback then go together to RequestSenderUtil.send.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.AppContext;

public final class AuthorizedRequestSender extends Lambda implements Function2 {

    public final Request request;
    public final ResponseDeserializable<Object> sender;
    public final Function3<Request, Response, Result<Object, ? extends FuelError>, Unit> callback;

    public AuthorizedRequestSender(Request request, ResponseDeserializable<Object> sender, Function3<? super Request, ? super Response, ? super Result<Object, ? extends FuelError>, Unit> callback) {
        super(2);
        this.request = request;
        this.sender = sender;
        this.callback = (Function3<Request, Response, Result<Object, ? extends FuelError>, Unit>) (Function3) callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String authHeader = (String) obj;
        String authScheme = (String) obj2;

        // Example: a stored token abc gives the header value Bearer abc.
        String str = Intrinsics.stringPlus("Bearer ", AppContext.getAuthPrefs().getToken(""));
        Request httpRequest = request.header("Authorization", str);

        RequestSenderUtil.send(httpRequest, sender, callback);

        return Unit.INSTANCE;
    }
}
