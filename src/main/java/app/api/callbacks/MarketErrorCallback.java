/*
 * Reports a failed single-market request to a (market, message) callback, passing no market and
 * the Fuel error's localized message. Unlike MarketsErrorCallback, it makes no special case for a
 * 404.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.Market;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<Market, String, Unit> callback;

    public MarketErrorCallback(Function2<? super Market, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<Market, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        // Every failure, whatever its status, takes this one path.
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
