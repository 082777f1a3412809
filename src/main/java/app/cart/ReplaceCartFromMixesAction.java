package app.cart;

import app.analytics.ToastHolder;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import app.config.AppContext;

import de.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ne.Function0;
import ne.Function2;

import oe.Lambda;

/**
 * Rebuilds the cart from the received mixes. Products not in any mix are dropped and current
 * quantities are kept.
 */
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
        a0.d.g(list, "mixes");
        // Only a null second argument changes the cart. onComplete runs either way.
        if (str == null) {
            ArrayList arrayList = new ArrayList();
            Iterator<Mix> it = list.iterator();
            while (it.hasNext()) {
                ee.g_2.D(arrayList, ((Mix) it.next()).getProducts());
            }
            ArrayList productEntries = new ArrayList(ee.e_2.C(arrayList, 10));
            for (Product product : (ArrayList<Product>) arrayList) {
                // The existing count is kept, and new products get 0. For example, cart {A:2, B:1}
                // with mixes holding A and C becomes {A:2, C:0}.
                de.g_2 existing = this.cart.cartItems.get(product.getId());
                int count = 0;
                if (existing != null) {
                    Integer existingQuantity = (Integer) existing.q;
                    if (existingQuantity != null) {
                        count = existingQuantity;
                    }
                }
                productEntries.add(new de.g_2(product.getId(), new de.g_2<>(product, Integer.valueOf(count))));
            }
            Map mapToLinkedMap = ee.o_2.N(ee.o_2.K(productEntries));
            CartManager cartManager = this.cart;
            Objects.requireNonNull(cartManager);
            a0.d.g(mapToLinkedMap, "<set-?>");
            // The whole map is swapped, so holders of the old cartItems map no longer see the
            // cart.
            cartManager.cartItems = mapToLinkedMap;
            this.cart.notifyCartChanged();
            Context context = AppContext.getContext();
            a0.d.g(context, "context");
            // Cancels any showing toast so the confirmation replaces it.
            Toast previousToast = ToastHolder.current;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.current = null;
            Toast toast = Toast.makeText(context, "Seu carrinho está pronto, vamos às compras!", Toast.LENGTH_LONG);
            ToastHolder.current = toast;
            if (toast != null) {
                toast.show();
            }
        }
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
