package app.util.text;

import com.github.kittinunf.fuel.core.DeserializableKt;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.fuel.core.requests.CancellableRequest;
import com.github.kittinunf.fuel.json.FuelJson;
import com.github.kittinunf.fuel.json.FuelJsonKt;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import app.idling.CoroutineMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Sends the shop's requests. Each request is counted by CoroutineMarker until its callback ran;
 * a 401 answer re-authenticates (AuthRetryQueue) and sends the request again with the new token
 * before the callback gets a result, and (for requests read with a deserializer) a 503 answer
 * opens the maintenance screen instead.
 */
public final class RequestSenderUtil {
    private RequestSenderUtil() {
    }

    /** A request read as JSON: 401 → re-authenticate and resend (ResultDispatcher). */
    public static CancellableRequest send(Request request, Function3 callback) {
        CoroutineMarker.CoroutineMarker.increment();
        Function3 dispatcher = new ResultDispatcher(callback, request);
        Function3<Request, Response, Result<FuelJson, FuelError>, Unit> counted = (sent, response, result) -> {
            ResultKt.success(result, new ByteResultIdlingCallback(dispatcher, sent, response, result));
            ResultKt.failure(result, new ResultIdlingCallback(dispatcher, sent, response, result));
            return Unit.INSTANCE;
        };
        return FuelJsonKt.responseJson(request, (Function3) counted);
    }

    /** A request read by sender: 401 → re-authenticate and resend, 503 → maintenance (DualResultDispatcher). */
    public static CancellableRequest send(Request request, ResponseDeserializable<Object> sender, Function3 callback) {
        CoroutineMarker.CoroutineMarker.increment();
        Function3 dispatcher = new DualResultDispatcher(callback, request, sender);
        Function3<Request, Response, Result<Object, FuelError>, Unit> counted = (sent, response, result) -> {
            ResultKt.success(result, new ObjectIdlingCallback(dispatcher, sent, response, result));
            ResultKt.failure(result, new ObjectResponseIdlingCallback(dispatcher, sent, response, result));
            return Unit.INSTANCE;
        };
        return DeserializableKt.response(request, (ResponseDeserializable) sender, (Function3) counted);
    }
}
