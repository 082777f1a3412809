/*
 * Fuel response handler for the request that fills the middle impulse widgets. invoke checks its
 * three arguments and hands the Result to RecommendationApi twice: to onSuccess with a
 * MiddleWidgetParser and to onFailure with an ImpulseErrorHandler. Both wrap the same
 * three-argument onResult, so either the parsed lists or the error message reach that one
 * callback.
 */
package app.recommendation;

import com.github.kittinunf.result.Result;

import com.caltanor.core.model.impulse.ImpulseRecommendation;

import callbacks.RecommendationApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MiddleImpulseLoader extends Lambda implements Function3
{
	public final Function3<List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public MiddleImpulseLoader(final Function3<? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function3)
	{
		super(3);
		this.onResult = (Function3<List<ImpulseRecommendation>, List<String>, String, Unit>) (Function3) function3;
	}

	@Override
	public Object invoke(final Object __, final Object ___, final Object httpError)
	{
		final Result httpError2 = (Result) httpError;

		// Request and response must be non-null but are not used further.
		Intrinsics.checkNotNullParameter(__, "$noName_0");

		Intrinsics.checkNotNullParameter(___, "$noName_1");

		Intrinsics.checkNotNullParameter(httpError2, "result");

		RecommendationApi.onSuccess(httpError2, new MiddleWidgetParser(onResult));

		RecommendationApi.onFailure(httpError2, new ImpulseErrorHandler(onResult));

		return Unit.INSTANCE;
	}

}
