/*
 * Forwards an already-parsed OrderShowResponse to the caller's (response, message) callback as the
 * result, with a null message marking success.
 */
package app.api.callbacks;

import com.caltanor.core.model.OrderShowResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderShowCallback extends Lambda<Unit> implements Function1<OrderShowResponse, Unit> {
    public final Function2<OrderShowResponse, String, Unit> callback;

    public OrderShowCallback(Function2<? super OrderShowResponse, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<OrderShowResponse, String, Unit>) function2;
    }

    @Override
    public Unit invoke(OrderShowResponse orderShowResponse) {
        OrderShowResponse orderShowResponse2 = orderShowResponse;
        // A null response throws here instead of reaching the callback, so the receiver never sees
        // a null result on this path.
        Intrinsics.checkNotNullParameter(orderShowResponse2, "it");
        this.callback.invoke(orderShowResponse2, null);
        return Unit.INSTANCE;
    }
}
