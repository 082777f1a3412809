package app.products;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.activities.ProductsActivity;

import api.OrderApi;
import app.cart.CartManager;
import app.cart.ClientData;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.network.ApiClientHolder;
import app.recommendation.MixCache;
import callbacks.HomeViewCallback;

/**
 * Result of the delivery options dialog opened from the products screen's side menu header,
 * receiving whether the market changed. The header always shows the new choice; a new market also
 * empties the cart, whose products belong to the old one, and reloads the categories.
 */
public final class DeliveryOptionsListener extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final ProductsActivity activity;

    public DeliveryOptionsListener(ProductsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean marketChanged) {
        ProductsActivity activity = this.activity;
        activity.updateNavHeader();
        if (marketChanged) {
            CartManager.Companion.getInstance().clear();
            activity.updateCartButton();
            // The cached categories and mixes are the old market's. Clearing the selection lets
            // the next home-view load select the first category of the new market.
            MixCache.instance.reset();
            activity.getViewModel().selectCategory(null);
            AppConfig2 settings = AppConfig.Companion.getInstance().config;
            String cpf = ClientData.Companion.getInstance().cpf;
            OrderApi api = ApiClientHolder.instance.getApi();
            api.loadHomeView(String.valueOf(settings.brandId), cpf == null ? "" : cpf, HomeViewCallback.instance);
        }
        return Unit.INSTANCE;
    }
}
