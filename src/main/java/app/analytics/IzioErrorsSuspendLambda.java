/*
 * Coroutine body that reads the error body of a failed request and reports it to a string
 * callback. IzioResponseCallback launches it on the Default dispatcher. It decodes the body as
 * UTF-8 JSON and collects the "message" of each object in the "errors" array. It then launches a
 * second coroutine on the Main dispatcher to deliver the result. That coroutine is
 * JoinedErrorsCallback with the collected list, or UnknownErrorCallback if anything in the parsing
 * throws.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.FuelError;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.caltanor.core.utils.helpers.IzioApiHelper$Shared$createIzioClient$1$2$1", f = "IzioApiHelper.kt", l = {}, m = "invokeSuspend")
public final class IzioErrorsSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<String, Unit> $callback;
    public final FuelError $response;

    public IzioErrorsSuspendLambda(FuelError requestException, Function1<? super String, Unit> function1, Continuation<? super IzioErrorsSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$response = requestException;
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IzioErrorsSuspendLambda(this.$response, this.$callback, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invocation builds a fresh copy through create, carrying the captured error and
        // callback, and runs its body at once with Unit as the resume value.
        return ((IzioErrorsSuspendLambda) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so parsing only starts on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        // Joins the "message" of every entry in the response's "errors" array; any parse failure reports a generic error
        try {
            // Throws if the body is not JSON, has no "errors" key, or "errors" is not an array.
            // The catch below turns any of these into the generic message.
            JSONArray jSONArray = new JSONObject(new String(this.$response.getResponse().getData(), Charsets.UTF_8)).getJSONArray("errors");
            ArrayList<String> arrayList = new ArrayList<>();
            int length = jSONArray.length();
            // An empty "errors" array skips the loop and delivers an empty list, which
            // JoinedErrorsCallback joins into an empty string. For example, two entries with
            // messages "a" and "b" give the list [a, b].
            if (length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    // getString throws when an entry lacks "message". The whole parse is then
                    // abandoned, and messages already collected are dropped in favour of the
                    // generic error.
                    String string = jSONArray.getJSONObject(i).getString("message");
                    Intrinsics.checkNotNullExpressionValue(string, "errorObject");
                    arrayList.add(string);
                    if (i2 >= length) {
                        break;
                    }
                    i = i2;
                }
            }
            // The callback is hopped to the Main dispatcher because this body runs on Default, so
            // the callback always runs on the main thread.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new JoinedErrorsCallback(this.$callback, arrayList, null));
        } catch (Exception unused) {
            // Any exception lands here, including a failure to read the response data, and the
            // user gets the fixed fallback text instead.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UnknownErrorCallback(this.$callback, null));
        }
        return Unit.INSTANCE;
    }
}
