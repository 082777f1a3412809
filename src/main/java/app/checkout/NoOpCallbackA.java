/*
 * A Fuel request callback that takes request, response and result and does nothing with them
 * except pass all three to ParamChecksKt.checkParamsNotNull, then returns Unit; one stateless
 * INSTANCE can be reused for any request.
 */
package app.checkout;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;

public final class NoOpCallbackA extends Lambda implements Function3 {
    public static final NoOpCallbackA INSTANCE = new NoOpCallbackA();

    public NoOpCallbackA() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        ParamChecksKt.checkParamsNotNull((Request) obj, "$noName_0", (Response) obj2, "$noName_1", (Result) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
