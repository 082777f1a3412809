package app.recommendation;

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
 * Posts a transaction event with the order total, the order id and one item per product. The
 * response is discarded.
 */
public final class TransactionViewEvent extends Lambda implements Function0 {
    public final double total;

    public final String orderId;

    public final List<Product> products;

    @Override
    public Object invoke() {
        Iterable products = this.products;
        ArrayList items = new ArrayList(ee.e_2.C(products, 10));
        for (Product product : (Iterable<Product>) products) {
            // Each item sends pid as a string, plus price and amountInCart as read from the
            // product when invoke runs.
            Pair[] itemParameters = new Pair[]{new Pair<>("pid", String.valueOf(product.getProductId())), new Pair<>("price", product.getPrice()), new Pair<>("quantity", product.getAmountInCart())};
            items.add(ee.o_2.H(itemParameters));
        }
        // total is sent exactly as passed in; it is not recomputed from item prices and
        // quantities.
        Pair[] parameters = new Pair[]{new Pair<>("total", Double.valueOf(this.total)), new Pair<>("id", this.orderId), new Pair<>("items", items)};
        Map parameterMap = ee.o_2.I(parameters);
        // Common keys are merged last, so on a shared key they override total, id and items.
        parameterMap.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance));
        String body = new JSONObject(ee.o_2.M(parameterMap)).toString();
        Intrinsics.checkExpressionValueIsNotNull(body, "JSONObject(parameters.toMap()).toString()");
        ad.e_2.e(p4.x_2.a.a(ad.c0_2.m("https://collect.chaordicsystems.com/v7/events/views/transaction",
                p4.v_2.POST, null, 2), body, null, 2, null), DiscardEventCallbackE.instance);
        return Unit.INSTANCE;
    }

    public TransactionViewEvent(double total, String orderId, List<Product> list) {
        super(0);
        this.total = total;
        this.orderId = orderId;
        this.products = list;
    }
}
