/*
 * Splits a product response into its main item and its related products. The "item" object and the
 * "related" array are both read from the FuelJson body and parsed through Product.Companion, and
 * the callback gets (item, related list, null error). Exceptions from any step, including the
 * callback, are rethrown unchanged through sneakyThrow.
 */
package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Product;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;

public final class ProductWithRelatedHandler extends Lambda implements Function1 {
    public final Function3<Product, List<Product>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        try {
            FuelJson it = (FuelJson) p1;
            JSONObject responseJson = it.obj();
            // Both keys are fetched before any parsing, so a body missing either one throws
            // JSONException and the callback never runs.
            JSONArray relatedArray = responseJson.getJSONArray("related");
            JSONObject itemJson = responseJson.getJSONObject("item");

            // Parse related products
            Product.Companion companion = Product.Companion;
            Intrinsics.checkNotNullExpressionValue(relatedArray, "relatedArray");
            // The related list is parsed first, so an error in it stops the item from being parsed
            // at all.
            List areas1 = companion.parseList(relatedArray);

            // Parse item
            Intrinsics.checkNotNullExpressionValue(itemJson, "itemJson");
            Product item = companion.parse(itemJson);

            this.callback.invoke(item, areas1, (String) null);
            return Unit.INSTANCE;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public ProductWithRelatedHandler(Function3<? super Product, ? super List<Product>, ? super String, Unit> function3) {
        super(1);
        this.callback = (Function3<Product, List<Product>, String, Unit>) (Function3) function3;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
