package app.recommendation;

import android.util.Log;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.model.impulse.ImpulseWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a0.Intrinsics;
import de.Unit;
import ne.Function1;
import ne.Function4;
import oe.Lambda;

/**
 * Turns a recommendations response into top and middle recommendation lists plus impression URLs,
 * then calls onResult exactly once.
 */
public final class ImpulseResponseHandler extends Lambda implements Function1 {
    public final Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit> onResult;

    @Override
    public Object invoke(Object response) {
        t4.a it = (t4.a) response;
        Intrinsics.checkParameterIsNotNull(it, "it");
        try {
            // The JSON helpers used here do not declare JSONException, so it is marked as possible
            if (false) {
                throw (JSONException) null;
            }
            JSONObject root = it.b();
            JSONArray topArray = d7.a.i(root, "top");
            Iterable topWidgets = ImpulseWidget.Companion.parseWidgets(topArray);
            ArrayList top = new ArrayList();
            for (ImpulseWidget widget : (Iterable<ImpulseWidget>) topWidgets) {
                // Recommendations from all top widgets are collected into one list in widget
                // order, and middle is built the same way below.
                ee.g_2.D(top, widget.getRecommendations());
            }
            JSONArray middleArray = d7.a.i(root, "middle");
            List middleWidgets = ImpulseWidget.Companion.parseWidgets(middleArray);
            ArrayList middle = new ArrayList();
            for (Object widget : middleWidgets) {
                ee.g_2.D(middle, ((ImpulseWidget) widget).getRecommendations());
            }
            List impulseWidgets = ee.i_2.L(middleWidgets, topWidgets);
            // One impression URL is collected per element of impulseWidgets, in that list's order.
            ArrayList<String> impressionUrls = new ArrayList<>(ee.e_2.C(impulseWidgets, 10));
            for (ImpulseWidget widget : (List<ImpulseWidget>) impulseWidgets) {
                impressionUrls.add(widget.getImpressionUrl());
            }
            // On success the error argument is null, and all three lists are non-null.
            this.onResult.invoke(top, middle, impressionUrls, null);
        } catch (JSONException e2) {
            String message = e2.getMessage();
            Log.e("JsonError", message != null ? message : "");
            // On a JSON failure all three lists are null and the error is an empty string, not
            // null. Exceptions other than JSONException propagate.
            this.onResult.invoke(null, null, null, "");
        }
        return Unit.INSTANCE;
    }

    public ImpulseResponseHandler(Function4<? super List<ImpulseRecommendation>, ? super List<ImpulseRecommendation>, ? super List<String>, ? super String, Unit> function4) {
        super(1);
        this.onResult = (Function4<List<ImpulseRecommendation>, List<ImpulseRecommendation>, List<String>, String, Unit>) (Function4) function4;
    }
}
