/*
 * Reports a failed schedule request to the four-argument callback whose slots WeekdayTimeCallback
 * fills on success. The first three arguments are null and the fourth carries the Fuel error's
 * localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function4<Integer, Integer, String, String, Unit> callback;

    public ScheduleErrorCallback(Function4<? super Integer, ? super Integer, ? super String, ? super String, Unit> function4) {
        super(1);
        this.callback = (Function4<Integer, Integer, String, String, Unit>) function4;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        // Failure shows only in the fourth argument. Nulls in the first three also occur on
        // success when a field has an unexpected type.
        this.callback.invoke(null, null, null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
