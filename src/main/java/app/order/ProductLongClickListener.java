package app.order;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The add buttons of a product card of the offers page, handled as on the sectioned page
 * (ProductSelectAction).
 */
public final class ProductLongClickListener extends Lambda implements Function1 {
    public final BaseProductsFragment fragment;

    public ProductLongClickListener(BaseProductsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object productValue) {
        fragment.handleProductSelected((Product) productValue);
        return Unit.INSTANCE;
    }
}
