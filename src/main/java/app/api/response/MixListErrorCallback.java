package app.api.response;

import com.caltanor.core.products.model.Mix;

import java.util.List;

import lambdas.Lambda;
import functions.Function1;
import functions.Function2;
import unit.Unit;
import intrinsics.Intrinsics;
import requests.RequestException;
import collections.EmptyList;

/**
 * Sends an empty list and the error message when the mix request fails.
 */
public final class MixListErrorCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // The argument must be a RequestException, or this cast throws.
        Exception it = (RequestException) p1;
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
