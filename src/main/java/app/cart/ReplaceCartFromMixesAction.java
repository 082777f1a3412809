/*
 * Callback for a mix load that replaces the cart with the products of all returned mixes. invoke
 * receives the mixes and an error string, and acts only when the error is null. It then flattens
 * every mix's products and gives each the quantity it already had in CartManager.items, or 0. The
 * result is installed as the new items map, notifyCartChanged is called and a toast is shown.
 * onComplete runs in either case.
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
import java.util.Objects;



public final class ReplaceCartFromMixesAction extends Lambda implements Function2 {
    public final CartManager cart;
    public final Function0<Unit> onComplete;

    public ReplaceCartFromMixesAction(CartManager cartManager, Function0<Unit> function0) {
        super(2);
        this.cart = cartManager;
        this.onComplete = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        List<Mix> list = (List) obj;
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(list, "mixes");
        // A non-null second argument is treated as an error, and the cart is left as it was.
        if (str == null) {
            ArrayList arrayList = new ArrayList();
            Iterator<Mix> it = list.iterator();
            while (it.hasNext()) {
                // Products are concatenated in mix order, so a product found in several mixes
                // appears more than once here.
                CollectionsKt.addAll(arrayList, ((Mix) it.next()).getProducts());
            }
            ArrayList productEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Product product : (ArrayList<Product>) arrayList) {
                // Counts are read before the swap. Products already in the cart keep their count,
                // new ones start at 0, and products only in the old cart are dropped.
                Pair existing = this.cart.items.get(product.getId());
                int count = 0;
                if (existing != null) {
                    Integer existingQuantity = (Integer) existing.getSecond();
                    if (existingQuantity != null) {
                        count = existingQuantity;
                    }
                }
                productEntries.add(new Pair(product.getId(), new Pair<>(product, Integer.valueOf(count))));
            }
            // A repeated id keeps the last pair but its first position, so duplicates across mixes
            // collapse to one entry in insertion order.
            Map mapToLinkedMap = MapsKt.toMutableMap(MapsKt.toMap(productEntries));
            CartManager cartManager = this.cart;
            Objects.requireNonNull(cartManager);
            Intrinsics.checkNotNullParameter(mapToLinkedMap, "<set-?>");
            // The whole map is swapped, so holders of the old items map no longer see the
            // cart.
            cartManager.items = mapToLinkedMap;
            this.cart.notifyCartChanged();
            Context context = AppContext.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            // Any earlier toast tracked in ToastHolder is cancelled before the new one is stored
            // and shown.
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
        // Called on error too, so the caller is always told the load finished.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
