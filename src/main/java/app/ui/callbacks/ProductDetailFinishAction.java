/*
 * No-argument callback that closes the product detail screen by calling finish on the activity
 * passed to the constructor.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;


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
