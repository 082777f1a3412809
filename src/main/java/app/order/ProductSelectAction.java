/*
 * Handles a selected product. The fragment handles the selection first, then analytics records it
 * with the fragment's activity. requireActivity throws if the fragment is detached by then.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProductSelectAction extends Lambda implements Function1 {
    public final app.order.SectionedProductsFragment $fragment;

    public ProductSelectAction(app.order.SectionedProductsFragment fragment) {
        super(1);
        $fragment = fragment;
    }

    @Override
    public Object invoke(Object productValue) {
        com.caltanor.core.products.model.Product it = (com.caltanor.core.products.model.Product) productValue;
        $fragment.handleProductSelected(it);
        app.analytics.AnalyticsTracker.instance.trackProductSelected($fragment.requireActivity(), it);
        return Unit.INSTANCE;
    }
}
