/*
 * Failure branch for three-argument impulse callbacks: it turns a FuelError into a call of
 * onResult with no recommendations, no impression URLs and the error's localized message.
 */
package app.recommendation;

import com.github.kittinunf.fuel.core.FuelError;

import com.caltanor.core.model.impulse.ImpulseRecommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ImpulseErrorHandler extends Lambda implements Function1
{
	public final Function3<List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public ImpulseErrorHandler(final Function3<? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function3)
	{
		super(1);
		this.onResult = (Function3<List<ImpulseRecommendation>, List<String>, String, Unit>) (Function3) function3;
	}

	@Override
	public Object invoke(final Object o)
	{
		// Throws ClassCastException if the argument is not a FuelError.
		final Exception requestException = (FuelError) o;

		Intrinsics.checkNotNullParameter(requestException, "it");
		
		// Both lists are null rather than empty, so a receiver can tell this failure from a
		// response that simply held no items.
		onResult.invoke

		(
			null,
				
			null,
			
			requestException.getLocalizedMessage()
				
		);

		return Unit.INSTANCE;
	}

}
