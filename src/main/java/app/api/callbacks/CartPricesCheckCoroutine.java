/*
 * Handles the body of a failed cart price check off the main thread. It decodes the error response
 * as JSON, turns its "problems" array into CartCheckingProblem objects, and hands them to the
 * caller's callback through CartProblemsNotifier. If decoding fails, the same callback gets the
 * error's localized message instead. In both cases the callback is launched on the main
 * dispatcher, not on the thread doing the parsing.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.CartCheckingProblem;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.json.JSONArray;
import org.json.JSONObject;

@DebugMetadata(c = "com.caltanor.core.api.service.MerconnectApiService$peformCartPricesCheck$1$2$1", f = "MerconnectApiService.kt", l = {}, m = "invokeSuspend")
public final class CartPricesCheckCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The failed request's error. Its response body is the source of the problems list, and its
    // message is the fallback report.
    public final FuelError fuelError;
    // Receives (problems, null) when the body parses, or (null, message) when it can't be read.
    public final Function2<List<CartCheckingProblem>, String, Unit> callback;

    public CartPricesCheckCoroutine(FuelError error, Function2<? super List<CartCheckingProblem>, ? super String, Unit> function2, Continuation<? super CartPricesCheckCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fuelError = error;
        this.callback = (Function2<List<CartCheckingProblem>, String, Unit>) (Function2) function2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a fresh instance with the same captured error and callback, bound to the given
        // completion, as the coroutine machinery expects for each start.
        return (Continuation<Unit>) (Continuation) new CartPricesCheckCoroutine(this.fuelError, this.callback, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a new instance. The body never suspends, so this returns Unit
        // after the work is done.
        CartPricesCheckCoroutine cartPricesCheckCoroutine = new CartPricesCheckCoroutine(this.fuelError, this.callback, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cartPricesCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Sits inside the try, so a failed resume result is also reported through the callback
            // rather than escaping.
            ResultKt.throwOnFailure(obj);
            // The body is decoded as UTF-8 and must be a JSON object holding a "problems" array.
            // Otherwise org.json throws, and the catch below reports the error instead.
            JSONArray jSONArray = new JSONObject(new String(this.fuelError.getResponse().getData(), Charsets.UTF_8)).getJSONArray("problems");
            List<CartCheckingProblem> problems = CartCheckingProblem.Companion.fromJsonArray(jSONArray);
            // The callback is delivered on the main dispatcher
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CartProblemsNotifier(this.callback, problems, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any parse failure ends here: the callback gets the error's message on the main
            // dispatcher, as any other failed check does.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> this.callback.invoke(null, this.fuelError.getLocalizedMessage()));
            return Unit.INSTANCE;
        }
    }
}
