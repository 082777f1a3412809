/*
 * Reports a failed custom-bags request to a (bags, error message) callback. The bag list is always
 * null and the message is the Fuel error's localized message, so the receiver can tell failure
 * from success by the null list.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.CustomBag;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomBagsErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<CustomBag>, String, Unit> callback;

    public CustomBagsErrorCallback(Function2<? super List<CustomBag>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<CustomBag>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        // A null error throws here, before the callback is reached.
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
