package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Runs after a related product (the "see more" grid of ProductDetailActivity) was added to the
 * cart: the cart total, the amount field and the grid's counters are redrawn.
 */
public final class RelatedProductCartCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ProductDetailActivity activity;

    public RelatedProductCartCallback(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        this.activity.refreshCartUi();
        return Unit.INSTANCE;
    }
}
