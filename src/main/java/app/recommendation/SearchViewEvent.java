package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import a0.Intrinsics;
import de.Pair;
import de.Unit;
import ne.Function0;
import oe.Lambda;

/**
 * Posts a search view event listing the products of every mix in mixes under query. The response
 * is discarded.
 */
public final class SearchViewEvent extends Lambda implements Function0 {
    public final List<Mix> mixes;

    public final String query;

    @Override
    public Object invoke() {
        Iterable mixes = this.mixes;
        ArrayList products = new ArrayList();
        for (Mix mix : (Iterable<Mix>) mixes) {
            ee.g_2.D(products, mix.getProducts());
        }
        Pair[] parameters = new Pair[2];
        parameters[0] = new Pair<>("query", this.query);
        ArrayList items = new ArrayList(ee.e_2.C(products, 10));
        // Each product contributes one item keyed "pid", holding the product id converted to a
        // string.
        for (Product product : (ArrayList<Product>) products) {
            String productId = String.valueOf(product.getProductId());
            items.add(d7.a.v(new Pair<>("pid", productId)));
        }
        parameters[1] = new Pair<>("items", items);
        Map parameterMap = ee.o_2.I(parameters);
        // Common keys are merged after query and items, so on a shared key the common value wins.
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(ee.o_2.M(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        ad.e_2.e(p4.x_2.a.a(ad.c0_2.m("https://collect.chaordicsystems.com/v7/events/views/search",
                p4.v_2.POST, null, 2), body, null, 2, null), DiscardEventCallbackD.instance);
        return Unit.INSTANCE;
    }

    public SearchViewEvent(List<Mix> list, String query) {
        super(0);
        this.mixes = list;
        this.query = query;
    }
}
