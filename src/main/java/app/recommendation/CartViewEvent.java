/*
 * Posts a cart view event as JSON. Each product becomes an item holding its product id as a
 * string, and the common event parameters are merged in. The request is then queued with a handler
 * that discards the response.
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
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import com.caltanor.core.products.model.Product;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class CartViewEvent extends Lambda implements Function0 {
    public final List<Product> products;

    @Override
    public Object invoke() {
        Pair[] pairs = new Pair[1];
        // The size argument only presizes the list. Example: products with ids 7 and 12 give items
        // [{"pid":"7"},{"pid":"12"}].
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (Product product : products) {
            String pid = String.valueOf(product.getProductId());
            items.add(MapsKt.mapOf(new Pair<>("pid", pid)));
        }
        pairs[0] = new Pair<>("items", items);
        Map parameters = MapsKt.mutableMapOf(pairs);
        // The common parameters are added after "items", so a common key with the same name would
        // replace it.
        parameters.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(MapsKt.toMap(parameters)).toString();
        // Sent with POST, with the JSON body encoded as UTF-8.
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/cart", Method.POST, null, 2)
                .body(body, Charsets.UTF_8), CartEventCallback.INSTANCE);
        return Unit.INSTANCE;
    }

    /** Sends the cart view event now. */
    public void send() {
        // Same work as invoke, under a named entry point.
        invoke();
    }

    public CartViewEvent(List<Product> products) {
        super(0);
        this.products = products;
    }
}
