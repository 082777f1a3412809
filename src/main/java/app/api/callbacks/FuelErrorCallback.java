/*
 * Routes a failed cart price check by HTTP status. A 406 carries the cart's problems in its body,
 * so parsing is moved onto the default dispatcher through CartPricesCheckCoroutine, which later
 * calls back on the main dispatcher. Any other status calls the callback at once, on the current
 * thread, with a null list and the error's localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.CartCheckingProblem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FuelErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<List<CartCheckingProblem>, String, Unit> callback;

    public FuelErrorCallback(Function2<? super List<CartCheckingProblem>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<CartCheckingProblem>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "fuelError");
        // A 406 response lists the cart's problems in its body
        if (requestException2.getResponse().getStatusCode() == 406) {
            // Returns right after launching. The callback fires later from the coroutine, not from
            // this call.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CartPricesCheckCoroutine(requestException2, this.callback, null));
        } else {
            this.callback.invoke(null, requestException2.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
