/*
 * Final step of the error path started by IzioErrorsSuspendLambda. Running on the Main dispatcher,
 * it joins the collected error messages into one string and hands that string to the caller's
 * callback.
 */
package app.analytics;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltanor.core.utils.helpers.IzioApiHelper$Shared$createIzioClient$1$2$1$1", f = "IzioApiHelper.kt", l = {}, m = "invokeSuspend")
public final class JoinedErrorsCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<String, Unit> $callback;
    // The messages parsed from the "errors" array, in array order. The list may be empty.
    public final List<String> $errors;

    public JoinedErrorsCallback(Function1<? super String, Unit> function1, List<String> list, Continuation<? super JoinedErrorsCallback> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function1<String, Unit>) function1;
        this.$errors = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Makes a copy bound to the new continuation, keeping the same callback and messages, as
        // the coroutine machinery requires for each start.
        return (Continuation<Unit>) (Continuation) new JoinedErrorsCallback(this.$callback, this.$errors, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((JoinedErrorsCallback) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Joins with a newline and no prefix or postfix. The -1 limit means no truncation, so the
        // "..." marker never appears. For example, [a, b] becomes "a\nb", one entry stays as it
        // is, and an empty list yields "".
        this.$callback.invoke(CollectionsKt.joinToString(this.$errors, "\n", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
