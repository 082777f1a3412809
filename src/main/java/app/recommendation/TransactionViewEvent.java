/*
 * Sends a purchase event for a completed order. Invoking it builds one item per product with its
 * id, price and cart quantity, then adds the order total and id. It merges in the
 * CommonEventParams fields and queues a POST whose reply DiscardEventCallbackE ignores.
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

import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


public final class TransactionViewEvent extends Lambda implements Function0 {
    public final double total;

    public final String orderId;

    public final List<Product> products;

    @Override
    public Object invoke() {
        Iterable products = this.products;
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (Product product : (Iterable<Product>) products) {
            // The product id is turned into a string, while price and quantity keep the types the
            // product returns.
            Pair[] itemParameters = new Pair[]{new Pair<>("pid", String.valueOf(product.getProductId())), new Pair<>("price", product.getPrice()), new Pair<>("quantity", product.getAmountInCart())};
            items.add(MapsKt.mapOf(itemParameters));
        }
        // The total is boxed as a Double so the body carries it as a number, next to the order id
        // under the key "id".
        Pair[] parameters = new Pair[]{new Pair<>("total", Double.valueOf(this.total)), new Pair<>("id", this.orderId), new Pair<>("items", items)};
        Map parameterMap = MapsKt.mutableMapOf(parameters);
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        // JSONObject converts the nested item maps and the items list into JSON objects and an
        // array.
        String body = new JSONObject(MapsKt.toMap(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/transaction",
                Method.POST, null, 2).body(body, Charsets.UTF_8), DiscardEventCallbackE.instance);
        return Unit.INSTANCE;
    }

    public TransactionViewEvent(double total, String orderId, List<Product> list) {
        super(0);
        this.total = total;
        this.orderId = orderId;
        this.products = list;
    }
}
