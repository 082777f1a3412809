/*
 * Failure branch used by FullImpulseLoader: it turns a FuelError into a call of the four-argument
 * onResult whose three list arguments are all null and whose last argument is the error's
 * localized message.
 */
package app.recommendation;

import com.github.kittinunf.fuel.core.FuelError;

import com.caltanor.core.model.impulse.ImpulseRecommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ImpulseFailureHandler extends Lambda implements Function1
{
	public final Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public ImpulseFailureHandler(final Function4<? super List<ImpulseRecommendation>, ? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> onResult)
	{
		super(1);
		this.onResult = (Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit>) (Function4) onResult;
	}

	@Override
	public Object invoke(final Object o)
	{
		// Throws ClassCastException if the argument is not a FuelError.
		final Exception requestException = (FuelError) o;

		Intrinsics.checkNotNullParameter(requestException, "it");

		// Null lists, not empty ones, mark the failure; the message is the only data passed on to
		// the receiver.
		onResult.invoke(

			null,
			null,
			null,
			requestException.getLocalizedMessage()

		);

		return Unit.INSTANCE;
	}

}
