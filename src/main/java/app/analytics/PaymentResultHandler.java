/*
 * Response handler for a payment request. On success it passes the caller's string callback to
 * IzioSuccessCallback. On failure it passes the callback to IzioResponseCallback, which parses the
 * body's "errors" array in a coroutine and later calls the callback on the Main dispatcher.
 */
package app.analytics;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentResultHandler extends Lambda<Unit> implements Function3<Request, Response, Result, Unit> {
    public final Function1<String, Unit> $callback;

    public PaymentResultHandler(Function1<? super String, Unit> function1) {
        super(3);
        this.$callback = (Function1<String, Unit>) function1;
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
        // Result.success and Result.failure each act only on their own outcome, so exactly one
        // handler is ever created and given the callback.
        ResultKt.success(httpError, new IzioSuccessCallback(this.$callback));
        // The failure path returns right away. The callback is called later on the Main dispatcher
        // with the joined error messages, or with a fixed message if parsing fails.
        ResultKt.failure(httpError, new IzioResponseCallback(this.$callback));
    }
}
