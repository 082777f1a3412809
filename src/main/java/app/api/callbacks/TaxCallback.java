/*
 * Reads two numbers, "tax" and "round_trip", from a successful response and passes them boxed,
 * with a null message, to the caller's three-argument callback.
 */
package app.api.callbacks;

import app.json.JsonUtils;
import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaxCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function3<Double, Double, String, Unit> callback;

    public TaxCallback(Function3<? super Double, ? super Double, ? super String, Unit> function3) {
        super(1);
        this.callback = (Function3<Double, Double, String, Unit>) function3;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        FuelJson httpResponse2 = httpResponse;
        Intrinsics.checkNotNullParameter(httpResponse2, "it");
        // Each value is read by JsonUtils.getDouble from the response's top-level object.
        this.callback.invoke(Double.valueOf(JsonUtils.getDouble(httpResponse2.obj(), "tax")), Double.valueOf(JsonUtils.getDouble(httpResponse2.obj(), "round_trip")), null);
        return Unit.INSTANCE;
    }
}
