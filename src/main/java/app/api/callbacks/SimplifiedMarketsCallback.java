/*
 * Converts a successful response into SimplifiedMarket objects and passes them, with a null
 * message, to the caller's (markets, message) callback. Unlike MarketsCallback, the body itself is
 * read as a JSON array rather than as an object holding a named array, and nothing is saved along
 * the way.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.caltanor.core.model.SimplifiedMarket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimplifiedMarketsCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function2<List<SimplifiedMarket>, String, Unit> callback;

    public SimplifiedMarketsCallback(Function2<? super List<SimplifiedMarket>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<SimplifiedMarket>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        FuelJson httpResponse2 = httpResponse;
        Intrinsics.checkNotNullParameter(httpResponse2, "it");
        List<SimplifiedMarket> markets = SimplifiedMarket.Companion.fromJsonArray(httpResponse2.array());
        this.callback.invoke(markets, null);
        return Unit.INSTANCE;
    }
}
