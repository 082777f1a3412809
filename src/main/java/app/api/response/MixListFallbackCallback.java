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
public final class MixListFallbackCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a FuelError throws at this cast.
        Exception it = (FuelError) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // The caller always receives the shared empty list, never null, along with the localized
        // message, which may be null.
        this.callback.invoke(EmptyList.INSTANCE, it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public MixListFallbackCallback(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
