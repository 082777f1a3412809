/*
 * Reports a failed markets request to the (markets, message) callback with a null list. The
 * captured response's status picks the message. A 404 sends null, so the receiver gets neither
 * markets nor an error. Any other status sends the Fuel error's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;
import com.caltanor.core.model.Market;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketsErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    /**
     * Captured at construction. Its status code, not the one on the error, decides the branch.
     */
    public final Response response;
    public final Function2<List<Market>, String, Unit> callback;

    public MarketsErrorCallback(Response response, Function2<? super List<Market>, ? super String, Unit> function2) {
        super(1);
        this.response = response;
        this.callback = (Function2<List<Market>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        // Not found: neither markets nor an error message
        if (this.response.getStatusCode() == 404) {
            this.callback.invoke(null, null);
        } else {
            this.callback.invoke(null, requestException2.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
