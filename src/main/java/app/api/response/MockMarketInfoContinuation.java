/*
 * Coroutine body that hands a stored Market to a (market, error) callback with a null error.
 * invoke builds a fresh copy through create, carrying the same callback and market, and then runs
 * invokeSuspend at once. The body has no suspension point, so it finishes within that one call.
 */
package app.api.response;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.caltanor.core.model.Market;

import app.idling.CoroutineMarker;

/**
 * Delivers the mock market info to the callback.
 */
@DebugMetadata(
        c = "com.caltanor.core.api.mock.MerconnectApiMock$getMarketInfo$1$1",
        f = "MerconnectApiMock.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MockMarketInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Market, String, Unit> callback;

    public final Market market;

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call gets its own instance, tied to the completion continuation p2; p1 is passed to
        // create but not kept.
        return ((MockMarketInfoContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MockMarketInfoContinuation(this.callback, this.market, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the resumed result is a failure, this rethrows its exception and the callback is
        // skipped.
        ResultKt.throwOnFailure($result);
        this.callback.invoke(this.market, (String) null);
        // This runs only after the callback returns; if the callback throws, mark is not reached.
        CoroutineMarker.mark();
        return Unit.INSTANCE;
    }

    public MockMarketInfoContinuation(Function2<? super Market, ? super String, Unit> function2, Market market, Continuation<? super MockMarketInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<Market, String, Unit>) function2;
        this.market = market;
    }
}
