package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Positive answer to the deeplink warning of ProductDetailActivity ("go to the other market"):
 * the link's market is selected, which clears the delivery method and the cart, and its product
 * is loaded.
 */
public final class SwitchMarketCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ProductDetailActivity activity;

    public SwitchMarketCallback(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        this.activity.ensureMarketSelected();
        return Unit.INSTANCE;
    }
}
