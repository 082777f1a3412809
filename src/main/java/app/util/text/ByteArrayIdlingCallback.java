/*
 * Completes a successful byte-array response by forwarding the request, response and result
 * captured at construction to the callback. It then calls CoroutineMarker's decrement and logs the
 * request URL under the IDLING_RESOURCES tag. The byte array given to invoke is only checked for
 * null and never passed on.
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

import android.util.Log;

import app.idling.CoroutineMarker;

public final class ByteArrayIdlingCallback extends Lambda implements Function1 {
    public final Function3<Request, Response, Result<byte[], ? extends FuelError>, Unit> callback;
    public final Request request;
    public final Response response;
    public final Result<byte[], FuelError> result;

    public ByteArrayIdlingCallback(Function3<? super Request, ? super Response, ? super Result<byte[], ? extends FuelError>, Unit> callback, Request request, Response response, Result<byte[], ? extends FuelError> result) {
        super(1);
        this.callback = (Function3<Request, Response, Result<byte[], ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
        this.response = response;
        this.result = (Result<byte[], FuelError>) result;
    }

    @Override
    public Object invoke(Object obj) {
        byte[] it = (byte[]) obj;
        // A null array throws here, before the callback, decrement or log run.
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke(request, response, result);
        // Runs after the callback, so if the callback throws, neither the decrement nor the log
        // line happens.
        CoroutineMarker.CoroutineMarker.decrement();
        Log.d("IDLING_RESOURCES", Intrinsics.stringPlus("Decremented for: ", request.getUrl()));
        return Unit.INSTANCE;
    }
}
