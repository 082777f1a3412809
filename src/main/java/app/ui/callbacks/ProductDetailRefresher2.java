/*
 * A no-argument callback that calls ensureMarketSelected on the product detail activity it holds
 * and returns Unit; each invocation repeats that call.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProductDetailRefresher2 extends Lambda implements Function0 {
    public final ProductDetailActivity activity;

    @Override
    public Object invoke() {
        ProductDetailActivity activity = this.activity;
        activity.ensureMarketSelected();
        return Unit.INSTANCE;
    }

    public ProductDetailRefresher2(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
