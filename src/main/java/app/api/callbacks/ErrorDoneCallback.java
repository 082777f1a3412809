/*
 * Turns a failed request into a bare completion signal. The error is checked for null and then
 * dropped, and the optional no-argument callback runs if one was given.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorDoneCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function0<Unit> callback;

    public ErrorDoneCallback(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        Intrinsics.checkNotNullParameter(requestException, "it");
        Function0<Unit> function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
