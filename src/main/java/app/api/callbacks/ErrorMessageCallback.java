/*
 * Passes only the localized message of a failed request to a one-argument callback. A caller that
 * needs no result type can still learn why the request failed.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function1<String, Unit> callback;

    public ErrorMessageCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        // The callback is not null-checked here, unlike the done callbacks.
        this.callback.invoke(requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
