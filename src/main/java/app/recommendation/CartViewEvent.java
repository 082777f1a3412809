package app.recommendation;

import com.caltanor.core.products.model.Product;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class CartViewEvent extends oe.j_2 implements ne.a {
    public final List<Product> products;

    @Override
    public Object a() {
        de.g_2[] pairs = new de.g_2[1];
        ArrayList items = new ArrayList<>(ee.e_2.C(products, 10));
        for (Product product : products) {
            // Ids are sent as strings, not numbers.
            String pid = String.valueOf(product.getProductId());
            items.add(d7.a.v(new de.g_2<>("pid", pid)));
        }
        pairs[0] = new de.g_2<>("items", items);
        Map parameters = ee.o_2.I(pairs);
        parameters.putAll(ImpulseTracker.buildCommonParams(ImpulseTracker.INSTANCE));
        String body = new JSONObject(ee.o_2.M(parameters)).toString();
        ad.e_2.e(p4.x_2.a.a(ad.c0_2.m("https://collect.chaordicsystems.com/v7/events/views/cart", p4.v_2.POST, null, 2),
                body, null, 2, null), CartEventCallback.INSTANCE);
        return de.n_2.a;
    }

    public CartViewEvent(List<Product> products) {
        super(0);
        this.products = products;
    }
}
