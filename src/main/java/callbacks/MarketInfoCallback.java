package callbacks;

import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.products.activities.ProductsActivity;

import app.config.AppContext;
import app.recommendation.BrandCache;

import java.util.TimeZone;

/**
 * Result handler for loadMarketInfo, receiving (market, errorMessage). The info is the market as
 * the server currently describes it (name, logo, taxes, time zone, restrictions). A failed request
 * changes nothing: the screen keeps the market data it already had.
 */
public final class MarketInfoCallback extends Lambda implements Function2 {

    // AddressActivity or ProductsActivity, depending on the constructor used.
    public final Activity activity;

    public MarketInfoCallback(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    public MarketInfoCallback(ProductsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Market info = (Market) p1;
        String errorMessage = (String) p2;
        if (errorMessage != null || info == null || this.activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (this.activity instanceof ProductsActivity) {
            // Replaces the chosen market only with fresh data about that same market, then shows
            // it in the side menu header.
            Market current = BrandCache.getMarket();
            String currentId = current == null ? null : current.getId();
            if (currentId == null || currentId.equals(info.getId())) {
                BrandCache.currentMarket = info;
                try {
                    AppContext.preferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(info));
                } catch (Exception unused) {
                    // Persisting is best-effort; the market stays cached in memory
                }
                applyTimeZone(info);
                ((ProductsActivity) this.activity).updateNavHeader();
            }
        } else {
            // The address screen has no market chosen yet (it asked without a market id), so the
            // info is the brand's market and only its time zone is taken over, for the delivery
            // hours shown while choosing.
            applyTimeZone(info);
        }
        return Unit.INSTANCE;
    }

    // Changes the default time zone of the whole process, as selectMarket does.
    public static final void applyTimeZone(Market market) {
        String timeZone = market.getTimeZone();
        if (timeZone != null) {
            TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
        }
    }
}
