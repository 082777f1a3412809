package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;

/**
 * Negative answer to the deeplink warning of ProductDetailActivity ("continue on the same
 * market"): the link's product belongs to another market, so the detail screen is left for the
 * current market's products, and the cart stays as it is.
 */
public final class KeepMarketCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ProductDetailActivity activity;

    public KeepMarketCallback(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ProductDetailActivity activity = this.activity;
        // Opened from a link the detail screen may be the task root; the products screen then
        // starts a fresh task, as its back handling does.
        if (activity.isTaskRoot()) {
            Intent intent = new Intent(activity, ProductsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
