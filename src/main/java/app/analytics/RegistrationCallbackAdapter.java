/*
 * Fuel calls invoke once the registration request ends, handing over the request, the response and
 * a Result. The outcome is judged by the Result's type alone, and the response body is read only
 * on failure. The handler is called exactly once per invoke.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the Zoombox registration's answer for its handler: (true, null) when registered, else
 * (false, the server's message).
 */
public final class RegistrationCallbackAdapter extends Lambda<Unit> implements Function3<Request, Response, Result, Unit> {
    public final Function2<Boolean, String, Unit> handler;

    public RegistrationCallbackAdapter(Function2<? super Boolean, ? super String, Unit> handler) {
        // The 3 is the arity passed to Kotlin's Lambda base, matching invoke's three parameters.
        super(3);
        this.handler = (Function2<Boolean, String, Unit>) (Function2) handler;
    }

    @Override
    public Unit invoke(Request request, Response response, Result result) {
        if (result instanceof Result.Success) {
            this.handler.invoke(Boolean.TRUE, null);
            return Unit.INSTANCE;
        }
        String message;
        try {
            // Expects a JSON object body like {"message": "..."}. A body that is not JSON or not
            // an object, or has no "message" key, throws a RuntimeException and falls back to the
            // fixed text.
            message = JsonParser.parseString(new String(response.getData(), StandardCharsets.UTF_8)).getAsJsonObject().get("message").getAsString();
        } catch (RuntimeException e) {
            message = "Não foi possível concluir o cadastro";
        }
        this.handler.invoke(Boolean.FALSE, message);
        return Unit.INSTANCE;
    }
}
