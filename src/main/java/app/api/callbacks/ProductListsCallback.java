/*
 * Turns a successful response's "market_lists" array into a list of ProductList objects and passes
 * it, with a null message, to the caller's (lists, message) callback. The array is converted
 * through JsonConverter, using a fresh default Gson and the element type supplied by
 * ProductListTypeToken, rather than by hand-written parsing.
 */
package app.api.callbacks;

import app.api.ResponseUtils;
import com.github.kittinunf.fuel.json.FuelJson;
import com.google.gson.GsonBuilder;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.model.ProductListTypeToken;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

public final class ProductListsCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function2<List<ProductList>, String, Unit> callback;

    public ProductListsCallback(Function2<? super List<ProductList>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<ProductList>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        JSONArray jsonArray = ResponseUtils.getJsonArray(httpResponse, "it", "market_lists");
        ProductList.Companion companion = ProductList.Companion;
        // Each of these three checks throws before conversion if the array or the companion is
        // null.
        Intrinsics.checkNotNullExpressionValue(jsonArray, "listsJson");
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(jsonArray, "json");
        // Unchecked cast: Gson builds the list from the token's type.
        List list = (List) JsonConverter.fromJson(jsonArray, new GsonBuilder().create(), new ProductListTypeToken().getType(), "gson.fromJson(json.toString(), type)");
        this.callback.invoke(list, null);
        return Unit.INSTANCE;
    }
}
