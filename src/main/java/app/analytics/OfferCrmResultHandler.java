package app.analytics;

import com.caltanor.core.model.crm.OfferCRMPropz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Routes one request result to OfferSuccessCallback and OfferErrorCallback, which share the
 * caller's single $callback.
 */
public final class OfferCrmResultHandler extends Lambda implements Function3<p4.x_2, p4.b0_2, w4.a, Unit> {
    public final Function2<List<OfferCRMPropz>, String, Unit> $callback;

    public OfferCrmResultHandler(Function2<? super List<OfferCRMPropz>, ? super String, Unit> function2) {
        super(3);
        this.$callback = (Function2<List<OfferCRMPropz>, String, Unit>) (Function2) function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(p4.x_2 httpRequest, p4.b0_2 httpResponse, w4.a httpError) {
        invoke2(httpRequest, httpResponse, httpError);
        return Unit.INSTANCE;
    }

    public final void invoke2(p4.x_2 httpRequest, p4.b0_2 httpResponse, w4.a httpError) {
        // The request and response are unused, but the Kotlin checks still throw
        // NullPointerException if either is null.
        Intrinsics.checkNotNullParameter(httpRequest, "$noName_0");
        Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
        Intrinsics.checkNotNullParameter(httpError, "result");
        i.b.j(httpError, new OfferSuccessCallback(this.$callback));
        i.b.e(httpError, new OfferErrorCallback(this.$callback));
    }
}
