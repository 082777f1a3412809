package helpers;

import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.model.Market;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.analytics.ToastHolder;
import app.config.AppContext;
import app.dialog.ProgressDialogHolder;
import app.recommendation.BrandCache;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result of loadMarkets(brandId) for a product opened from a link, receiving (markets,
 * errorMessage). The link's market becomes the current one (memory, CURRENT_MARKET_V7 and the
 * default time zone), and then recoveredCallback loads the product. Without that market the
 * loading dialog closes and the product is not loaded.
 */
public final class MarketRecoveryCallback extends Lambda<Unit> implements Function2<List<? extends Market>, String, Unit> {

    public final int marketId;
    public final Function0<Unit> recoveredCallback;

    public MarketRecoveryCallback(int marketId, Function0<Unit> recoveredCallback) {
        super(2);
        this.marketId = marketId;
        this.recoveredCallback = recoveredCallback;
    }

    @Override
    public Unit invoke(List<? extends Market> markets, String errorMessage) {
        Market found = null;
        if (errorMessage == null && markets != null) {
            // Kept for the next link (BrandCache.recoverMarket), so the markets load once.
            BrandCache.cachedMarkets = new ArrayList<>(markets);
            // Market ids are strings; the link gives a number, e.g. 354 matches "354".
            String wanted = String.valueOf(this.marketId);
            for (Market market : markets) {
                if (wanted.equals(market.getId())) {
                    found = market;
                    break;
                }
            }
        }
        if (found == null) {
            Dialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Context context = AppContext.getContext();
            String message = errorMessage != null ? context.getString(R.string.problemasInternet)
                    : "O mercado deste link não está disponível.";
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(context, message, 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
            return Unit.INSTANCE;
        }
        // Memory first, so a failed save still leaves the market selected for this session.
        BrandCache.currentMarket = found;
        try {
            AppContext.preferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(found));
            String timeZone = found.getTimeZone();
            if (timeZone != null) {
                TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
            }
        } catch (Exception unused) {
            // Persisting the market is best-effort
        }
        this.recoveredCallback.invoke();
        return Unit.INSTANCE;
    }
}
