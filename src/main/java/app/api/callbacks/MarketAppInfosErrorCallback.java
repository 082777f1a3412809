/*
 * Reports a failed app-info request to the same (infos, message) callback the success path uses,
 * with a null list and the Fuel error's localized message. One receiver handles both outcomes by
 * checking which argument is null.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.MarketAppInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketAppInfosErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<MarketAppInfo>, String, Unit> callback;

    public MarketAppInfosErrorCallback(Function2<? super List<MarketAppInfo>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<MarketAppInfo>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        // A null error fails here, before the callback runs.
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
