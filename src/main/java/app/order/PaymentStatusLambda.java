package app.order;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;

/**
 * Stateless and shared. invoke casts and checks its three arguments, then always returns Unit.INSTANCE,
 * whatever they hold.
 */
public final class PaymentStatusLambda extends Lambda implements Function3 {
    public static final PaymentStatusLambda instance = new PaymentStatusLambda();

    public PaymentStatusLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ParamChecksKt.checkParamsNotNull((Request) p1, "$noName_0", (Response) p2, "$noName_1", (Result) p3, "$noName_2");
        return Unit.INSTANCE;
    }
}
