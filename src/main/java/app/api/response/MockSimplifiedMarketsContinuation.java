/*
 * Coroutine body for SimplifiedMarket lists. It delivers its stored list to a (list, error)
 * callback with a null error and then calls CoroutineMarker.mark. invoke performs two steps in
 * order, create and then invokeSuspend, because the instance returned by create holds the state
 * that the body reads.
 */
package app.api.response;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.caltanor.core.model.SimplifiedMarket;

import java.util.List;

import app.idling.CoroutineMarker;

/**
 * Delivers the mock simplified markets to the callback.
 */
@DebugMetadata(
        c = "com.caltanor.core.api.mock.MerconnectApiMock$getMarketsForBrandId$1$1",
        f = "MerconnectApiMock.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MockSimplifiedMarketsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<List<SimplifiedMarket>, String, Unit> callback;

    public final List<SimplifiedMarket> simplifiedMarkets;

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 becomes the parent continuation of the new instance; p1 is handed to create, which
        // ignores it.
        return ((MockSimplifiedMarketsContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MockSimplifiedMarketsContinuation(this.callback, this.simplifiedMarkets, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown here, so neither the callback nor mark runs on a failed
        // resume.
        ResultKt.throwOnFailure($result);
        this.callback.invoke(this.simplifiedMarkets, (String) null);
        CoroutineMarker.mark();
        return Unit.INSTANCE;
    }

    public MockSimplifiedMarketsContinuation(Function2<? super List<SimplifiedMarket>, ? super String, Unit> function2, List<SimplifiedMarket> simplifiedMarkets, Continuation<? super MockSimplifiedMarketsContinuation> continuation) {
        // The arity of 2 matches the two arguments that invoke accepts.
        super(2, (Continuation) continuation);
        this.callback = (Function2<List<SimplifiedMarket>, String, Unit>) (Function2) function2;
        this.simplifiedMarkets = simplifiedMarkets;
    }
}
