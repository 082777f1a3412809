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
public final class MixListFailureCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a FuelError fails at this cast.
        Exception it = (FuelError) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // The list is never null here; callers get the shared empty list with the localized error
        // message, so they can iterate without a null check.
        this.callback.invoke(EmptyList.INSTANCE, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public MixListFailureCallback(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
