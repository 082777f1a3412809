package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.github.kittinunf.fuel.json.FuelJson;

/**
 * Ignores the response body and reports success as a null string; the argument only has to be a
 * non-null FuelJson.
 */
public final class EmptyStringSuccessCallback extends Lambda implements Function1 {
    public final Function1<String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((FuelJson) p1, "it");
        this.callback.invoke((String) null);
        return Unit.INSTANCE;
    }

    public EmptyStringSuccessCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }
}
