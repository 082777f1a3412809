/*
 * Converts a FuelError into its localized message and calls the wrapped string callback with it.
 * It does the same work as ExceptionMessageCallback.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExceptionMessageForwarder extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function1<String, Unit> $callback;

    public ExceptionMessageForwarder(Function1<? super String, Unit> function1) {
        super(1);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(FuelError requestException) {
        invoke2(requestException);
        return Unit.INSTANCE;
    }

    public final void invoke2(FuelError requestException) {
        // A null error fails here, before the callback runs, so the callback is never invoked on a
        // null error.
        Intrinsics.checkNotNullParameter(requestException, "it");
        // The message can be null when the exception has none, and the callback receives that null
        // unchanged.
        this.$callback.invoke(requestException.getLocalizedMessage());
    }
}
