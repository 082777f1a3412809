/*
 * Defers a call to CartManager.addProduct. The constructor captures the cart, product id, product,
 * origin and success callback, and each invoke forwards them unchanged and returns Unit. The add
 * therefore happens only when the holder of this Function0 calls it.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Product;




public final class AddProductToCartRunnable extends Lambda implements Function0 {
    public final CartManager cart;
    public final int productId;
    public final Product product;
    public final OrderItemOrigin origin;
    public final Function0<Unit> onSuccess;

    public AddProductToCartRunnable(CartManager cartManager, int i9, Product product, OrderItemOrigin origin, Function0<Unit> function0) {
        super(0);
        this.cart = cartManager;
        this.productId = i9;
        this.product = product;
        this.origin = origin;
        this.onSuccess = function0;
    }

    @Override
    public Object invoke() {
        this.cart.addProduct(this.productId, this.product, this.origin, this.onSuccess);
        return Unit.INSTANCE;
    }
}
