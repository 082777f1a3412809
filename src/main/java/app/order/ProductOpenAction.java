/*
 * Casts its argument to Product and hands it to the fragment's openProduct, returning Unit. An
 * argument that is not a Product fails the cast.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductOpenAction extends Lambda implements Function1 {
    public final app.order.SectionedProductsFragment $fragment;

    public ProductOpenAction(app.order.SectionedProductsFragment fragment) {
        super(1);
        $fragment = fragment;
    }

    @Override
    public Object invoke(Object productValue) {
        com.caltanor.core.products.model.Product it = (com.caltanor.core.products.model.Product) productValue;
        $fragment.openProduct(it);
        return Unit.INSTANCE;
    }
}
