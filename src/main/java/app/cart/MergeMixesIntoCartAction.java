/*
 * Callback for a mix load that adds the products of all returned mixes on top of the current cart.
 * When the error argument is null, it flattens every mix's products and gives each the requested
 * count from the quantities map, or 0 if absent. Each count is added to any existing
 * CartManager.cartItems entry, or a new entry is inserted, before notifyCartChanged is called and
 * a toast shown. onComplete runs whether or not there was an error.
 */
package app.cart;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.ToastHolder;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import app.config.AppContext;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;



public final class MergeMixesIntoCartAction extends Lambda implements Function2 {
    public final CartManager cart;
    public final Function0<Unit> onComplete;
    /**
     * Requested count per product id; products whose id is missing are merged with count 0.
     */
    public final Map<Integer, Integer> quantities;

    public MergeMixesIntoCartAction(CartManager cartManager, Function0<Unit> function0, Map<Integer, Integer> map) {
        super(2);
        this.cart = cartManager;
        this.onComplete = function0;
        this.quantities = map;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List<Mix> list = (List) obj;
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(list, "mixes");
        if (str == null) {
            ArrayList arrayList = new ArrayList();
            Iterator<Mix> it = list.iterator();
            while (it.hasNext()) {
                CollectionsKt.addAll(arrayList, ((Mix) it.next()).getProducts());
            }
            Map<Integer, Integer> quantities = this.quantities;
            ArrayList productEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            // Each product becomes id to (product, count). For example, quantities {7: 2} gives
            // product 7 a count of 2 and every other product a count of 0.
            for (Product product : (ArrayList<Product>) arrayList) {
                Integer requested = quantities.get(product.getId());
                int count = requested == null ? 0 : requested.intValue();
                productEntries.add(new Pair(product.getId(), new Pair<>(product, Integer.valueOf(count))));
            }
            // toMap keeps the last pair for an id that appears in several mixes, so counts are not
            // summed across mixes.
            Map<Integer, Pair<Product, Integer>> mapToLinkedMap = MapsKt.toMutableMap(MapsKt.toMap(productEntries));
            CartManager cartManager = this.cart;
            // With 3 of product 7 already in the cart and 2 requested, the entry becomes 5 and
            // points to the mix's product object. A product absent from the cart is inserted with
            // its requested count, even 0.
            for (Map.Entry<Integer, Pair<Product, Integer>> entry : mapToLinkedMap.entrySet()) {
                Pair cartEntry = cartManager.cartItems.get(entry.getKey());
                if (cartEntry != null) {
                    cartManager.cartItems.put(entry.getKey(), new Pair<>(entry.getValue().getFirst(), Integer.valueOf(((Number) cartEntry.getSecond()).intValue() + entry.getValue().getSecond().intValue())));
                }
                if (cartEntry == null) {
                    cartManager.cartItems.put(entry.getKey(), entry.getValue());
                }
            }
            // Called once after the whole merge, not per product.
            this.cart.notifyCartChanged();
            Context context = AppContext.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(context, "Seu carrinho está pronto, vamos às compras!", Toast.LENGTH_LONG);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        // Runs on the error path too, and after the cart update when there is one.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
