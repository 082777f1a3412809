/*
 * Sends a search view event listing every product shown for a query. Invoking it flattens the
 * products of all given mixes and turns each into an item holding its id as a string. It then adds
 * the CommonEventParams fields and queues a POST whose reply DiscardEventCallbackD ignores.
 */
package app.recommendation;

import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


public final class SearchViewEvent extends Lambda implements Function0 {
    public final List<Mix> mixes;

    public final String query;

    @Override
    public Object invoke() {
        Iterable mixes = this.mixes;
        ArrayList products = new ArrayList();
        // Products keep mix order and are not de-duplicated, so two mixes holding 2 and 1 products
        // give 3 items even when one product appears in both.
        for (Mix mix : (Iterable<Mix>) mixes) {
            CollectionsKt.addAll(products, mix.getProducts());
        }
        Pair[] parameters = new Pair[2];
        parameters[0] = new Pair<>("query", this.query);
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (Product product : (ArrayList<Product>) products) {
            // Ids are sent as strings, so product id 1234 becomes {"pid": "1234"}.
            String productId = String.valueOf(product.getProductId());
            items.add(MapsKt.mapOf(new Pair<>("pid", productId)));
        }
        parameters[1] = new Pair<>("items", items);
        // The body is one flat JSON object; with no mixes, items is sent as an empty array.
        Map parameterMap = MapsKt.mutableMapOf(parameters);
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(MapsKt.toMap(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/search",
                Method.POST, null, 2).body(body, Charsets.UTF_8), DiscardEventCallbackD.instance);
        return Unit.INSTANCE;
    }

    public SearchViewEvent(List<Mix> list, String query) {
        super(0);
        this.mixes = list;
        this.query = query;
    }
}
