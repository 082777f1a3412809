package app.recommendation;

import java.util.Map;

import org.json.JSONObject;

import a0.Intrinsics;
import de.Pair;
import de.Unit;
import ee.EmptyList;
import ne.Function0;
import oe.Lambda;

/**
 * Posts an empty-search view event for query with an empty items list. The response is discarded.
 */
public final class EmptySearchViewEvent extends Lambda implements Function0 {
    public final String query;

    @Override
    public Object invoke() {
        Pair[] parameters = new Pair[]{new Pair<>("query", this.query), new Pair<>("items", EmptyList.INSTANCE)};
        Map parameterMap = ee.o_2.I(parameters);
        // Common keys (apiKey, deviceId, user and so on) are merged in after query and items, so
        // on a shared key the common value wins.
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(ee.o_2.M(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        ad.e_2.e(p4.x_2.a.a(ad.c0_2.m("https://collect.chaordicsystems.com/v7/events/views/emptysearch",
                p4.v_2.POST, null, 2), body, null, 2, null), DiscardEventCallbackA.instance);
        return Unit.INSTANCE;
    }

    public EmptySearchViewEvent(String query) {
        super(0);
        this.query = query;
    }
}
