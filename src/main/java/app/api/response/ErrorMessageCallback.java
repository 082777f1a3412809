package app.api.response;

import lambdas.Lambda;
import functions.Function1;
import unit.Unit;
import intrinsics.Intrinsics;
import requests.RequestException;

/**
 * Passes on only the request's localized message, which is null when the exception carries no
 * message.
 */
public final class ErrorMessageCallback extends Lambda implements Function1 {
    public final Function1<String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        Exception it = (RequestException) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(it.getLocalizedMessage());
        return Unit.INSTANCE;
    }

    public ErrorMessageCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.callback = (Function1<String, Unit>) function1;
    }
}
