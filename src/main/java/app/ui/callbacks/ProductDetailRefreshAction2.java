/*
 * No-argument callback that asks the product detail screen to redraw its cart UI;
 * ProductDetailDialogAction sets it as a dialog's refreshListener.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;


public final class ProductDetailRefreshAction2 extends Lambda implements Function0 {
    public final ProductDetailActivity activity;

    @Override
    public Object invoke() {
        this.activity.refreshCartUi();
        return Unit.INSTANCE;
    }

    public ProductDetailRefreshAction2(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
