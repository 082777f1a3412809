package app.cart;

import app.ui.callbacks.ParamChecksKt;

import de.Unit;

import ne.Function3;

import oe.Lambda;

import p4.b0_2;
import p4.x_2;

public final class ImpulseRecommendationUrlCaller extends Lambda implements Function3 {
    public static final ImpulseRecommendationUrlCaller INSTANCE = new ImpulseRecommendationUrlCaller();

    public ImpulseRecommendationUrlCaller() {
        super(3);
    }

    /**
     * This callback goes with plain recommendation URL requests. It ignores its arguments beyond
     * the checkParamsNotNull call and returns Unit.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        x_2 httpRequest = (x_2) obj;
        ParamChecksKt.checkParamsNotNull(httpRequest, "$noName_0", (b0_2) obj2, "$noName_1", (w4.a) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
