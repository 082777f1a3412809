package app.api.response;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;

import java.util.List;


/**
 * Sends an empty list and the error message when the mix request fails.
 */
public final class MixListErrorCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // The argument must be a FuelError, or this cast throws.
        Exception it = (FuelError) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Failure still yields a usable list: the shared empty list together with the localized
        // message.
        this.callback.invoke(EmptyList.INSTANCE, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public MixListErrorCallback(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
