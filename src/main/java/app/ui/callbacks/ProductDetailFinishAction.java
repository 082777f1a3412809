package app.ui.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

import de.Unit;
import ne.Function0;
import oe.Lambda;

/**
 * No-argument callback that closes the product detail screen. The Unit return fits Function0.
 */
public final class ProductDetailFinishAction extends Lambda implements Function0 {
    public final ProductDetailActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public ProductDetailFinishAction(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
