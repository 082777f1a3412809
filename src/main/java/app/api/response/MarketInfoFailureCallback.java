/*
 * Failure handler for market info requests in the (list, error) callback shape: the FuelError
 * given to invoke becomes a null MarketAppInfo list plus the error's localized message.
 */
package app.api.response;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.MarketAppInfo;

import java.util.List;


/**
 * Sends market info error.
 */
public final class MarketInfoFailureCallback extends Lambda implements Function1 {
    public final Function2<List<MarketAppInfo>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // Casting to FuelError makes any other argument type throw ClassCastException
        // before the callback runs.
        Exception it = (FuelError) p1;
        // The cast above lets null through, so this check is what rejects a null argument, with a
        // NullPointerException naming "it".
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke((List<MarketAppInfo>) null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public MarketInfoFailureCallback(Function2<? super List<MarketAppInfo>, ? super String, Unit> function2) {
        super(1);
        // Only the raw Function2 type is checked at run time; the generic arguments of this double
        // cast are not.
        this.callback = (Function2<List<MarketAppInfo>, String, Unit>) (Function2) function2;
    }
}
