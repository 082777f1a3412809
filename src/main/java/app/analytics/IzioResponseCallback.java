package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Error handler that moves parsing of the error body into a Default-dispatcher coroutine instead
 * of the thread delivering the error.
 */
public final class IzioResponseCallback extends Lambda implements Function1<p4.p, Unit> {
    public final Function1<String, Unit> $callback;

    public IzioResponseCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(p4.p requestException) {
        invoke2(requestException);
        return Unit.INSTANCE;
    }

    public final void invoke2(p4.p requestException) {
        Intrinsics.checkNotNullParameter(requestException, "it");
        // Runs in GlobalScope, so it is not cancelled with any screen. $callback may fire after
        // its caller is gone.
        d9.k0_2.k(GlobalScope.INSTANCE, Dispatchers.getDefault(), 0, new IzioErrorsSuspendLambda(requestException, this.$callback, null), 2, null);
    }
}
