/*
 * Reports a failed order request to the same (response, message) callback that OrderShowCallback
 * serves, with a null response and the Fuel error's localized message. The receiver treats a null
 * first argument as failure.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.OrderShowResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderShowErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<OrderShowResponse, String, Unit> callback;

    public OrderShowErrorCallback(Function2<? super OrderShowResponse, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<OrderShowResponse, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        // The error itself must be non-null, or this check throws.
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
