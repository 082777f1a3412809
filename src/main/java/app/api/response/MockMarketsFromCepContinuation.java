/*
 * Coroutine body that passes a stored list of Market objects to a (markets, error) callback with a
 * null error and then calls CoroutineMarker.mark. invoke pairs create with invokeSuspend: create
 * copies the callback and list into a new instance bound to the given continuation, and
 * invokeSuspend runs to the end without suspending.
 */
package app.api.response;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.caltanor.core.model.Market;

import java.util.List;

import app.idling.CoroutineMarker;

/**
 * Delivers the mock markets for a CEP to the callback.
 */
@DebugMetadata(
        c = "com.caltanor.core.api.mock.MerconnectApiMock$getMarketsFromCep$1$1",
        f = "MerconnectApiMock.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MockMarketsFromCepContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<List<Market>, String, Unit> callback;

    public final List<Market> markets;

    @Override
    public Object invoke(Object p1, Object p2) {
        // The instance that invoke is called on serves only as a template; the work happens on the
        // copy that create returns.
        return ((MockMarketsFromCepContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The list reference is passed along as is, so every run delivers the same list object.
        return (Continuation<Unit>) (Continuation) new MockMarketsFromCepContinuation(this.callback, this.markets, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        this.callback.invoke(this.markets, (String) null);
        // mark comes after the callback, so it is skipped if the callback throws.
        CoroutineMarker.mark();
        return Unit.INSTANCE;
    }

    public MockMarketsFromCepContinuation(Function2<? super List<Market>, ? super String, Unit> function2, List<Market> markets, Continuation<? super MockMarketsFromCepContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<List<Market>, String, Unit>) (Function2) function2;
        this.markets = markets;
    }
}
