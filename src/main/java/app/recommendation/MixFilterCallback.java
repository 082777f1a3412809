/*
 * Handles the mixes fetched for impulse recommendations. On success it removes the recommended
 * product ids from every mix in MixCache's current mixes. It then rebuilds the section 0 cache as
 * the recommended mixes followed by those filtered mixes, and passes that list on with no error.
 * On error it passes back the caller's original mixes with an error text.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import java.util.ArrayList;
import java.util.List;

public final class MixFilterCallback extends Lambda implements Function2 {
    public final Function2<List<Mix>, String, Unit> callback;
    public final List<Mix> mixes;
    public final int[] productIds;

    @Override
    public Object invoke(Object o, Object o1) {
        List recommendedMixes = (List) o;
        String error = (String) o1;
        String resultError;
        List result;
        if (error == null) {
            // Each mix is changed in place through setProducts, so the filtered product lists also
            // show wherever these Mix objects are held.
            Iterable currentMixes = MixCache.instance.getCurrentMixes();
            ArrayList newMixes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentMixes, 10));
            for (Mix mix : (Iterable<Mix>) currentMixes) {
                // Products already shown as recommendations are removed from the other mixes
                Iterable products = mix.getProducts();
                ArrayList remaining = new ArrayList<>();
                for (Object item : products) {
                    int productId = ((Product) item).getProductId();
                    boolean recommended = false;
                    // Each product is checked against the recommended ids one by one. Example: ids
                    // {5, 9} drop products 5 and 9 from every mix and keep the rest in their
                    // order.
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
            // If section 0 was never cached, it is set to EmptyList.INSTANCE below and the recommendations
            // are not stored.
            if (cached == null) {
                result = null;
            } else {
                // A copy of the cached list is cleared and refilled, so the stored list is
                // replaced rather than edited.
                result = CollectionsKt.toMutableList(cached);
            }
            if (result != null) {
                result.clear();
            }
            if (result != null) {
                result.addAll(recommendedMixes);
            }
            if (result != null) {
                result.addAll(newMixes);
            }
            if (result == null) {
                result = EmptyList.INSTANCE;
            }
            // When section 0 was not cached, the caller receives this EmptyList, not the original
            // mixes.
            MixCache.mixesBySection.put(0, result);
        } else {
            // The caller's own mixes come back unchanged together with a fixed error text.
            result = mixes;
            resultError = "Merconnect Error";
        }
        callback.invoke(result, resultError);
        return Unit.INSTANCE;
    }

    public MixFilterCallback(Function2<? super List<Mix>, ? super String, Unit> callback, List<Mix> mixes,
            int[] productIds) {
        super(2);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) callback;
        this.mixes = mixes;
        this.productIds = productIds;
    }
}
