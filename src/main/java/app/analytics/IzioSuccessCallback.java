package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler of the Izio (CRM) requests routed by PaymentResultHandler. The body is ignored:
 * the callback gets null, which its callers read as success.
 */
public final class IzioSuccessCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1<String, Unit> $callback;

    public IzioSuccessCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object body) {
        this.$callback.invoke(null);
        return Unit.INSTANCE;
    }
}
