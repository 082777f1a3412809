/*
 * Parses a successful impulse JSON response for its "top" section and reports the result through
 * onResult. The array is turned into ImpulseWidget objects and walked twice: first to gather each
 * widget's impression URL in order, then to join all widgets' recommendations into one flat list.
 * Success calls onResult(recommendations, urls, null); a JSONException is logged under "JsonError"
 * and reported as onResult(null, null, "").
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

public final class TopWidgetParser extends Lambda implements Function1
{
	public final Function3<List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

	public TopWidgetParser(final Function3<? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function3)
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
			final JSONArray jSONArray = httpResponse.obj().getJSONArray("top");

			final Iterable iterable = ImpulseWidget.Companion.fromJsonArray(jSONArray);

			// Presized to the widget count when the iterable is a Collection, and to 10 otherwise.
			ArrayList<String> arrayList = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

			for (final Object next : iterable)
			{
				final ImpulseWidget impulseWidget = (ImpulseWidget)next;

				arrayList.add(impulseWidget.getImpressionUrl());
			}

			List<ImpulseRecommendation> list = new ArrayList<ImpulseRecommendation>();

			// Example: three widgets with 1, 0 and 4 recommendations give 3 URLs and 5
			// recommendations, since a widget with none still adds its URL.
			for (final Object next2 : iterable)
			{
				final ImpulseWidget impulseWidget2 = (ImpulseWidget)next2;

				CollectionsKt.addAll(list, impulseWidget2.getRecommendations());
			}

			ArrayList<String> arrayList_ = arrayList;

			List<ImpulseRecommendation> list_ = list;

			String string = null;

			onResult.invoke

			(

				list_,

				arrayList_,

				string

			);
		}

		catch (final JSONException json)
		{
			// Only JSONException is caught; other exceptions from parsing leave invoke without any
			// call to onResult.
			String message = json.getMessage();

			if (message == null) message = "";
			
			Log.e("JsonError", message);

			onResult.invoke

			(
				
				(List)null,
				
				(List)null,
				
				""
				
			);
		}

		return Unit.INSTANCE;
	}

}
