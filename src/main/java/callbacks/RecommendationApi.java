package callbacks;

import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

import kotlin.jvm.functions.Function1;

/**
 * Result helpers of the recommendation service's responses: onSuccess hands the JSON of a
 * successful response to its handler, onFailure the error of a failed one.
 */
public final class RecommendationApi {
    private RecommendationApi() {
    }

    public static void onSuccess(Result result, Function1 handler) {
        ResultKt.success(result, handler);
    }

    public static void onFailure(Result result, Function1 handler) {
        ResultKt.failure(result, handler);
    }
}
