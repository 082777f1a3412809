/*
 * Parses a recommendation response into the lists its callback needs. The root object must hold
 * "top" and "middle" arrays of widgets. The recommendations of each array's widgets are flattened
 * into one list per array, and one impression URL is collected per widget. The callback gets (top,
 * middle, urls, null) on success, or (null, null, null, "") when the JSON cannot be read, so a
 * non-null error is the failure signal even though it is empty.
 */
package app.recommendation;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.model.impulse.ImpulseWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class ImpulseResponseHandler extends Lambda implements Function1 {
    public final Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

    @Override
    public Object invoke(Object response) {
        FuelJson it = (FuelJson) response;
        Intrinsics.checkParameterIsNotNull(it, "it");
        try {
            // The JSON helpers used here do not declare JSONException, so it is marked as possible
            if (false) {
                throw (JSONException) null;
            }
            JSONObject root = it.obj();
            JSONArray topArray = root.getJSONArray("top");
            Iterable topWidgets = ImpulseWidget.Companion.parseWidgets(topArray);
            // For example, two top widgets with 3 and 1 recommendations yield a top list of 4, in
            // widget order.
            ArrayList top = new ArrayList();
            for (ImpulseWidget widget : (Iterable<ImpulseWidget>) topWidgets) {
                CollectionsKt.addAll(top, widget.getRecommendations());
            }
            JSONArray middleArray = root.getJSONArray("middle");
            List middleWidgets = ImpulseWidget.Companion.parseWidgets(middleArray);
            ArrayList middle = new ArrayList();
            for (Object widget : middleWidgets) {
                CollectionsKt.addAll(middle, ((ImpulseWidget) widget).getRecommendations());
            }
            // Impression URLs list the middle widgets first, then the top widgets, one entry per
            // widget however many recommendations it holds.
            List impulseWidgets = CollectionsKt.plus(middleWidgets, topWidgets);
            ArrayList<String> impressionUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(impulseWidgets, 10));
            for (ImpulseWidget widget : (List<ImpulseWidget>) impulseWidgets) {
                impressionUrls.add(widget.getImpressionUrl());
            }
            this.onResult.invoke(top, middle, impressionUrls, null);
        } catch (JSONException e2) {
            String message = e2.getMessage();
            Log.e("JsonError", message != null ? message : "");
            this.onResult.invoke(null, null, null, "");
        }
        return Unit.INSTANCE;
    }

    public ImpulseResponseHandler(Function4<? super List<ImpulseRecommendation>, ? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function4) {
        super(1);
        this.onResult = (Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit>) (Function4) function4;
    }
}
