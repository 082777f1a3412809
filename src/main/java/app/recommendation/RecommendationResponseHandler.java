package app.recommendation;

import com.github.kittinunf.result.Result;

import callbacks.RecommendationApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a finished home recommendations request: the "top" widgets (TopWidgetParser) or the
 * error (ImpulseErrorHandler) go to the one three-argument onResult, as MiddleImpulseLoader does
 * for the "middle" widgets.
 */
public final class RecommendationResponseHandler extends Lambda implements Function3 {
    public final Function3 onResult;

    public RecommendationResponseHandler(Function3 onResult) {
        super(3);
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object __, Object ___, Object response) {
        Result result = (Result) response;
        Intrinsics.checkNotNullParameter(result, "result");
        RecommendationApi.onSuccess(result, new TopWidgetParser(onResult));
        RecommendationApi.onFailure(result, new ImpulseErrorHandler(onResult));
        return Unit.INSTANCE;
    }
}
