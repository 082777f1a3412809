/*
 * Takes a Mix and a quantity and passes both to the fragment's addMixToCart. The quantity arrives
 * boxed as a Number and is narrowed to int, dropping any fractional part.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MixAddToCartAction extends Lambda implements Function2 {
    public final app.order.SectionedProductsFragment $fragment;

    public MixAddToCartAction(app.order.SectionedProductsFragment fragment) {
        super(2);
        $fragment = fragment;
    }

    @Override
    public Object invoke(Object productValue, Object quantityValue) {
        com.caltanor.core.products.model.Mix product = (com.caltanor.core.products.model.Mix) productValue;
        int quantity = ((Number) quantityValue).intValue();
        $fragment.addMixToCart(product, quantity);
        return Unit.INSTANCE;
    }
}
