/*
 * Fallback step of the error path. When IzioErrorsSuspendLambda cannot read the "errors" array
 * from a failed response, it launches this coroutine on the Main dispatcher, and this coroutine
 * passes a fixed text to the caller's string callback.
 */
package app.analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltanor.core.utils.helpers.IzioApiHelper$Shared$createIzioClient$1$2$1$2", f = "IzioApiHelper.kt", l = {}, m = "invokeSuspend")
public final class UnknownErrorCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<String, Unit> $callback;

    public UnknownErrorCallback(Function1<? super String, Unit> function1, Continuation<? super UnknownErrorCallback> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Makes a copy bound to the new continuation, keeping only the callback, because this step
        // needs no other data.
        return (Continuation<Unit>) (Continuation) new UnknownErrorCallback(this.$callback, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the fresh copy's body at once with Unit as the resume value. The body has no
        // suspension points, so it finishes in this call.
        return ((UnknownErrorCallback) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The message is fixed and holds no detail from the error, so the original cause is not
        // passed on.
        this.$callback.invoke("Erro desconhecido.");
        return Unit.INSTANCE;
    }
}
