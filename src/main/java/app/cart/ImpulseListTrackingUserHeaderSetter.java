/*
 * Response callback that AddToCartAction passes with each urlRecommendations tracking request.
 * invoke casts its three arguments to request, response and result, hands them to
 * ParamChecksKt.checkParamsNotNull and returns Unit. The single INSTANCE is reused for every
 * request.
 */
package app.cart;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui.callbacks.ParamChecksKt;





public final class ImpulseListTrackingUserHeaderSetter extends Lambda implements Function3 {
    public static final ImpulseListTrackingUserHeaderSetter INSTANCE = new ImpulseListTrackingUserHeaderSetter();

    public ImpulseListTrackingUserHeaderSetter() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Request httpRequest = (Request) obj;
        ParamChecksKt.checkParamsNotNull(httpRequest, "$noName_0", (Response) obj2, "$noName_1", (Result) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
