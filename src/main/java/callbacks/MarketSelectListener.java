package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.Market;

import app.analytics.AnalyticsTracker;

/**
 * Handles a market picked from the list AddressActivity shows when a CEP search finds several
 * markets. Receives (position, market) from ListDialogClickListener.
 */
public final class MarketSelectListener extends Lambda implements Function2 {

    public final AddressActivity activity;

    public MarketSelectListener(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The item must be a Market, or the cast throws.
        Market market = (Market) p2;
        AnalyticsTracker.instance.trackEvent(market.getName(), "market");
        // The same path a single search match takes: persist, then the delivery-method flow.
        this.activity.selectMarket(market);
        return Unit.INSTANCE;
    }
}
