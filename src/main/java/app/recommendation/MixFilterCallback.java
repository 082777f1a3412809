package app.recommendation;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import java.util.ArrayList;
import java.util.List;

public final class MixFilterCallback extends oe.j_2 implements ne.p {
    public final ne.p<List<Mix>, String, de.n_2> callback;
    public final List<Mix> mixes;
    public final int[] productIds;

    @Override
    public Object d(Object o, Object o1) {
        List recommendedMixes = (List) o;
        String error = (String) o1;
        String resultError;
        List result;
        if (error == null) {
            Iterable currentMixes = MixCache.instance.getCurrentMixes();
            ArrayList newMixes = new ArrayList<>(ee.e_2.C(currentMixes, 10));
            for (Mix mix : (Iterable<Mix>) currentMixes) {
                // Products already shown as recommendations are removed from the other mixes
                Iterable products = mix.getProducts();
                ArrayList remaining = new ArrayList<>();
                for (Object item : products) {
                    int productId = ((Product) item).getProductId();
                    boolean recommended = false;
                    // This is a linear scan per product, so cost grows with products times
                    // recommended ids.
                    for (int id : productIds) {
                        if (id == productId) {
                            recommended = true;
                            break;
                        }
                    }
                    if (!recommended) {
                        remaining.add(item);
                    }
                }
                mix.setProducts(remaining);
                newMixes.add(mix);
            }
            List<Mix> cached = MixCache.mixesBySection.get(0);
            resultError = null;
            // If section 0 was never cached, it is set to ee.k_2.p below and the recommendations
            // are not stored.
            if (cached == null) {
                result = null;
            } else {
                result = ee.i_2.R(cached);
            }
            if (result != null) {
                // The cached list is cleared and refilled so that recommended mixes come first.
                result.clear();
            }
            if (result != null) {
                result.addAll(recommendedMixes);
            }
            if (result != null) {
                result.addAll(newMixes);
            }
            if (result == null) {
                result = ee.k_2.p;
            }
            MixCache.mixesBySection.put(0, result);
        } else {
            result = mixes;
            // A fixed message is passed on; the received error text is not forwarded.
            resultError = "Merconnect Error";
        }
        callback.d(result, resultError);
        return de.n_2.a;
    }

    public MixFilterCallback(ne.p<? super List<Mix>, ? super String, de.n_2> callback, List<Mix> mixes,
            int[] productIds) {
        super(2);
        this.callback = (ne.p<List<Mix>, String, de.n_2>) (ne.p) callback;
        this.mixes = mixes;
        this.productIds = productIds;
    }
}
