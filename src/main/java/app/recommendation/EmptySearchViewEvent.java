/*
 * Sends a view event for a search that found nothing. Invoking it builds a JSON body with the
 * query, an empty items list and the fields from CommonEventParams, then queues a POST to the
 * event collection endpoint. The reply goes to DiscardEventCallbackA, which ignores it, so a
 * failed send is not reported.
 */
package app.recommendation;

import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.util.Map;

import org.json.JSONObject;


public final class EmptySearchViewEvent extends Lambda implements Function0 {
    public final String query;

    @Override
    public Object invoke() {
        // Items is sent as an empty JSON array rather than being omitted.
        Pair[] parameters = new Pair[]{new Pair<>("query", this.query), new Pair<>("items", EmptyList.INSTANCE)};
        Map parameterMap = MapsKt.mutableMapOf(parameters);
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(MapsKt.toMap(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/emptysearch",
                Method.POST, null, 2).body(body, Charsets.UTF_8), DiscardEventCallbackA.instance);
        return Unit.INSTANCE;
    }

    public EmptySearchViewEvent(String query) {
        super(0);
        this.query = query;
    }
}
