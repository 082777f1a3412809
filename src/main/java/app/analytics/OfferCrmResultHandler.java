/*
 * Response handler for an offers request. It splits the Result so that OfferSuccessCallback
 * handles a successful result and OfferErrorCallback handles a failed one, and both are given the
 * caller's two-argument callback of offer list and error string.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import com.caltanor.core.model.crm.OfferCRMPropz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfferCrmResultHandler extends Lambda<Unit> implements Function3<Request, Response, Result, Unit> {
    public final Function2<List<OfferCRMPropz>, String, Unit> $callback;

    public OfferCrmResultHandler(Function2<? super List<OfferCRMPropz>, ? super String, Unit> function2) {
        super(3);
        // Widens the wildcard-typed callback to an exact type so it can be passed on to both
        // handlers. Nothing is copied.
        this.$callback = (Function2<List<OfferCRMPropz>, String, Unit>) (Function2) function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(Request httpRequest, Response httpResponse, Result httpError) {
        invoke2(httpRequest, httpResponse, httpError);
        return Unit.INSTANCE;
    }

    public final void invoke2(Request httpRequest, Response httpResponse, Result httpError) {
        Intrinsics.checkNotNullParameter(httpRequest, "$noName_0");
        Intrinsics.checkNotNullParameter(httpResponse, "$noName_1");
        Intrinsics.checkNotNullParameter(httpError, "result");
        // Only the branch that matches the Result's outcome runs, so the caller's callback is
        // handed to exactly one of the two handlers.
        ResultKt.success(httpError, new OfferSuccessCallback(this.$callback));
        ResultKt.failure(httpError, new OfferErrorCallback(this.$callback));
    }
}
