/*
 * Response callback that AddToCartAction passes with each urlRecommendations plain URL request.
 * invoke hands the request, response and result to ParamChecksKt.checkParamsNotNull and returns
 * Unit. The one shared INSTANCE serves every call.
 */
package app.cart;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;





public final class ImpulseListUrlCaller extends Lambda implements Function3 {
    public static final ImpulseListUrlCaller INSTANCE = new ImpulseListUrlCaller();

    public ImpulseListUrlCaller() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Request httpRequest = (Request) obj;
        ParamChecksKt.checkParamsNotNull(httpRequest, "$noName_0", (Response) obj2, "$noName_1", (Result) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
