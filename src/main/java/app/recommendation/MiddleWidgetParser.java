/*
 * Parses a successful impulse JSON response for its "middle" section and reports the result
 * through onResult. The array becomes ImpulseWidget objects that are walked twice: once to collect
 * each widget's impression URL in order, and once to concatenate every widget's recommendations
 * into one flat list. Success calls onResult(recommendations, urls, null); a JSONException is
 * logged and reported as onResult(null, null, "").
 */
package app.recommendation;

import android.util.Log;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.model.impulse.ImpulseWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MiddleWidgetParser extends Lambda implements Function1
{
	public final Function3<List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public MiddleWidgetParser(final Function3<? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function3)
	{
		super(1);
		this.onResult = (Function3<List<ImpulseRecommendation>, List<String>, String, Unit>) (Function3) function3;
	}

	@Override
	public Object invoke(final Object o)
	{
		final FuelJson httpResponse = (FuelJson) o;

		Intrinsics.checkNotNullParameter(httpResponse, "it");

		try
		{
			final JSONArray jSONArray = httpResponse.obj().getJSONArray("middle");

			final Iterable iterable = ImpulseWidget.Companion.fromJsonArray(jSONArray);

			// collectionSizeOrDefault presizes the list to the widget count when the iterable is a
			// Collection, and to 10 otherwise.
			ArrayList<String> arrayList = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

			for (final Object next : iterable)
			{
				final ImpulseWidget impulseWidget = (ImpulseWidget)next;

				arrayList.add(impulseWidget.getImpressionUrl());
			}

			List<ImpulseRecommendation> list = new ArrayList<ImpulseRecommendation>();

			// Example: two widgets holding 3 and 2 recommendations give 2 URLs and a flat list of
			// 5 recommendations.
			for (final Object next2 : iterable)
			{
				final ImpulseWidget impulseWidget2 = (ImpulseWidget)next2;

				CollectionsKt.addAll(list, impulseWidget2.getRecommendations());
			}

			ArrayList<String> arrayList_ = arrayList;

			List<ImpulseRecommendation> list_ = list;

			String string = null;

			onResult.invoke(

				list_,

				arrayList_,

				string

			);
		}

		catch (final JSONException json)
		{
			// Only JSONException is caught; any other exception thrown while parsing propagates
			// out of invoke.
			String message = json.getMessage();

			if (message == null) message = "";

			Log.e("JsonError", message);

			onResult.invoke(

				(List)null,

				(List)null,

				""

			);
		}

		return Unit.INSTANCE;
	}

}
