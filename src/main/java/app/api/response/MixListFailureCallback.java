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
public final class MixListFailureCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a RequestException fails at this cast.
        Exception it = (RequestException) p1;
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
