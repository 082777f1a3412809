/*
 * Opens the product detail screen for one product when invoked with true; false does nothing. The
 * current market comes from BrandCache and is loaded from the CURRENT_MARKET_V7 preference when
 * the cache is empty. Its id travels with the product barcode as intent extras.
 */
package app.cart;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.products.model.Product;

import app.config.AppContext;




import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

public final class OpenProductDetailListener extends Lambda implements Function1 {
    public final Context context;
    public final Product product;

    public OpenProductDetailListener(Context context, Product product) {
        super(1);
        this.context = context;
        this.product = product;
    }

    @Override
    public Object invoke(Object obj) {
        Market currentMarket;
        // The argument is cast to Boolean, and only true opens the screen.
        if (((Boolean) obj).booleanValue()) {
            String id = "";
            // Breaking out of this block keeps currentMarket as set inside the try. Falling
            // through, when the cache was already filled or parsing failed, reads
            // BrandCache.currentMarket instead.
            loadMarket:
            {
                if (BrandCache.currentMarket == null) {
                    currentMarket = null;
                    try {
                        PreferenceStore preferences = AppContext.getPreferences();
                        // With nothing stored, the market stays null and the cache stays empty, so
                        // the next call reads preferences again.
                        if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                            break loadMarket;
                        }
                        String string = preferences.getString("CURRENT_MARKET_V7");
                        // The parsed market is cached so later calls skip the preference read,
                        // while a parse failure clears the cache.
                        currentMarket = BrandCache.currentMarket = new GsonBuilder().create().fromJson(string, Market.class);
                        break loadMarket;
                    } catch (Exception e9) {
                        BrandCache.currentMarket = null;
                    }
                }
                currentMarket = BrandCache.currentMarket;
            }
            // The market id falls back to empty when there is no market or its id is null.
            if (currentMarket != null && (id = currentMarket.getId()) == null) {
                id = "";
            }
            // The context must be an AppCompatActivity, or the cast before startActivity throws.
            Intent intent = new Intent(this.context, (Class<?>) ProductDetailActivity.class);
            intent.putExtra("deeplink_market_id", id);
            intent.putExtra("deeplink_barcode", this.product.getBarcode());
            intent.addFlags(335544320);
            intent.addFlags(32768);
            ((AppCompatActivity) this.context).startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
