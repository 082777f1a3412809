package app.order;

/**
 * Opens the tapped product through the fragment. The value must be a Product or the cast throws.
 */
public final class ProductOpenAction extends oe.j_2 implements ne.l_2 {
    public final app.order.SectionedProductsFragment $fragment;

    public ProductOpenAction(app.order.SectionedProductsFragment fragment) {
        super(1);
        $fragment = fragment;
    }

    @Override
    public Object g(Object productValue) {
        com.caltanor.core.products.model.Product it = (com.caltanor.core.products.model.Product) productValue;
        $fragment.openProduct(it);
        return de.n_2.a;
    }
}
