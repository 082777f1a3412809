/*
 * Reports a failed tax request to the same three-argument callback the success path uses. Both
 * numbers are set to 0.0 instead of null, so the receiver must check the message, not the numbers,
 * to detect failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaxErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function3<Double, Double, String, Unit> callback;

    public TaxErrorCallback(Function3<? super Double, ? super Double, ? super String, Unit> function3) {
        super(1);
        this.callback = (Function3<Double, Double, String, Unit>) function3;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(Double.valueOf(0.0d), Double.valueOf(0.0d), requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
