/*
 * Signals a successful request to a one-argument callback by passing null, where an error callback
 * would pass a message. The response body is checked for null and then ignored, and it does not
 * reach the callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseStringCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function1<String, Unit> callback;

    public ResponseStringCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        Intrinsics.checkNotNullParameter(httpResponse, "it");
        this.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
