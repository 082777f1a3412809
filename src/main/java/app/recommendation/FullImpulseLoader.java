/*
 * Fuel response handler for an impulse recommendation request whose outcome is reported through a
 * four-argument onResult callback. invoke takes the request, the response and the Result, then
 * splits on the Result: a success value goes to an ImpulseResponseHandler and a FuelError goes to
 * an ImpulseFailureHandler. Both handlers wrap the same onResult, and a Result is either a success
 * or a failure, so exactly one of them runs per response.
 */
package app.recommendation;

import com.github.kittinunf.result.Result;

import com.caltanor.core.model.impulse.ImpulseRecommendation;

import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FullImpulseLoader extends Lambda implements Function3
{
	public final Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public FullImpulseLoader(final Function4 onResult)
	{
		super(3);
		this.onResult = (Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit>) (Function4) onResult;
	}

	@Override
	public Object invoke(final Object __, final Object ___, final Object response)
	{
		final Result httpError = (Result) response;

		// The first two arguments are only checked for null and are otherwise unused.
		Intrinsics.checkNotNullParameter(__, "$noName_0");

		Intrinsics.checkNotNullParameter(___, "$noName_1");

		Intrinsics.checkNotNullParameter(httpError, "result");

		ResultKt.success(httpError, new ImpulseResponseHandler(onResult));

		ResultKt.failure(httpError, new ImpulseFailureHandler(onResult));

		return Unit.INSTANCE;
	}

}
