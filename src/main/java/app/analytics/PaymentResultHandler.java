package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Routes a request result so that success goes to IzioSuccessCallback. Failure goes to
 * IzioResponseCallback, which parses the "errors" body before calling back.
 */
public final class PaymentResultHandler extends Lambda implements Function3<p4.x_2, p4.b0_2, w4.a, Unit> {
    public final Function1<String, Unit> $callback;

    public PaymentResultHandler(Function1<? super String, Unit> function1) {
        super(3);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(p4.x_2 httpRequest, p4.b0_2 httpResponse, w4.a httpError) {
        invoke2(httpRequest, httpResponse, httpError);
        return Unit.INSTANCE;
    }

    public final void invoke2(p4.x_2 httpRequest, p4.b0_2 httpResponse, w4.a httpError) {
        // These parameters are unused but must not be null, because the checks throw.
        Intrinsics.checkNotNullParameter(httpRequest, "$noName_0");
        Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
        Intrinsics.checkNotNullParameter(httpError, "result");
        i.b.j(httpError, new IzioSuccessCallback(this.$callback));
        i.b.e(httpError, new IzioResponseCallback(this.$callback));
    }
}
