/*
 * Reduces a FuelError to its localized message and passes only that string to a one-argument
 * callback. A null argument fails the not-null check, and an argument of any other type fails the
 * cast, before the callback runs.
 */
package app.api.response;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ErrorMessageCallback extends Lambda implements Function1 {
    public final Function1<String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        Exception it = (FuelError) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorMessageCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }
}
