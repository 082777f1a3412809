package app.api.response;

import com.caltanor.core.model.MarketAppInfo;

import java.util.List;

import lambdas.Lambda;
import functions.Function1;
import functions.Function2;
import unit.Unit;
import intrinsics.Intrinsics;
import requests.RequestException;

/**
 * Sends market info error.
 */
public final class MarketInfoFailureCallback extends Lambda implements Function1 {
    public final Function2<List<MarketAppInfo>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // Casting to RequestException makes any other argument type throw ClassCastException
        // before the callback runs.
        Exception it = (RequestException) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Failure is reported as a null list plus the localized message, and that message can
        // itself be null.
        this.callback.invoke((List<MarketAppInfo>) null, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public MarketInfoFailureCallback(Function2<? super List<MarketAppInfo>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<MarketAppInfo>, String, Unit>) (Function2) function2;
    }
}
