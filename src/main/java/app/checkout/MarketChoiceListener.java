package app.checkout;

import com.caltanor.core.model.Market;

import app.recommendation.BrandCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A market picked from the delivery dialog's list, as (position, market): the dialog goes on to
 * its delivery-method choice for it.
 */
public final class MarketChoiceListener extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final DeliveryOptionsDialog dialog;

    public MarketChoiceListener(DeliveryOptionsDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Object position, Object market) {
        // The market picked, not the list it was picked from, tells whether the market changed.
        Market current = BrandCache.getMarket();
        this.dialog.setMarketChanged(current == null || !current.getId().equals(((Market) market).getId()));
        this.dialog.chooseDeliveryMethod((Market) market);
        return Unit.INSTANCE;
    }
}
