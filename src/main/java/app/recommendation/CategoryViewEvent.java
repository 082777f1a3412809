/*
 * Posts a category view event. The given category list goes under "categories" and is merged with
 * the common event parameters into one JSON object. The request is sent with POST in UTF-8 to a
 * handler that discards the response.
 */
package app.recommendation;

import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class CategoryViewEvent extends Lambda implements Function0 {
    public final List<String> categories;

    @Override
    public Object invoke() {
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("categories", categories);
        Map parameters = MapsKt.mutableMapOf(pairs);
        // The common parameters are merged after "categories", so a common key with the same name
        // would take its place.
        parameters.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(MapsKt.toMap(parameters)).toString();
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/category", Method.POST, null,
                2).body(body, Charsets.UTF_8), CategoryEventCallback.INSTANCE);
        return Unit.INSTANCE;
    }

    public CategoryViewEvent(List<String> categories) {
        super(0);
        this.categories = categories;
    }
}
