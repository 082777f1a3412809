package app.order;

public final class ProductSelectAction extends oe.j_2 implements ne.l_2 {
    public final app.order.SectionedProductsFragment $fragment;

    public ProductSelectAction(app.order.SectionedProductsFragment fragment) {
        super(1);
        $fragment = fragment;
    }

    @Override
    public Object g(Object productValue) {
        com.caltanor.core.products.model.Product it = (com.caltanor.core.products.model.Product) productValue;
        // The fragment handles the selection before the analytics event is recorded for the same
        // product.
        $fragment.handleProductSelected(it);
        app.analytics.AnalyticsTracker.instance.trackProductSelected($fragment.n0(), it);
        return de.n_2.a;
    }
}
