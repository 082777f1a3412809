/*
 * Failure handler for the payment request built in PaymentResultHandler. It moves error parsing
 * off the calling thread by launching IzioErrorsSuspendLambda, which eventually calls the wrapped
 * string callback on the Main dispatcher.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.FuelError;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class IzioResponseCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function1<String, Unit> $callback;

    public IzioResponseCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(FuelError requestException) {
        invoke2(requestException);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelError requestException) {
        Intrinsics.checkNotNullParameter(requestException, "it");
        // The launch runs in GlobalScope on Default, so it is not tied to any screen's lifetime.
        // This method returns before the callback is called.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new IzioErrorsSuspendLambda(requestException, this.$callback, null));
    }
}
