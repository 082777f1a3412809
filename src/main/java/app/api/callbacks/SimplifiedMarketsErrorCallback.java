/*
 * Reports a failed simplified-markets request to the same (markets, message) callback the success
 * path uses, with a null list and the Fuel error's localized message. Unlike MarketsErrorCallback,
 * a 404 gets no special case.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.SimplifiedMarket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimplifiedMarketsErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<SimplifiedMarket>, String, Unit> callback;

    public SimplifiedMarketsErrorCallback(Function2<? super List<SimplifiedMarket>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<SimplifiedMarket>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        // A null error throws here, before the callback runs.
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
