/*
 * Keeps the current brand, its CRM settings and the current market in static fields. The first
 * time each one is asked for, it falls back to JSON saved in preferences and parses it with Gson.
 * Each getter returns the field when it is set. Otherwise it reads the stored JSON, fills the
 * field and returns it, or returns null when nothing is stored or reading fails. setBrand and the
 * loadMarket response write back to preferences, so a later cold read finds the same data.
 * loadMarket goes to the API only when no market can be read locally.
 */
package app.recommendation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;
import app.network.ApiClientHolder;
import app.config.AppContext;
import com.caltanor.core.activities.crm.CRMWebViewActivity;
import com.caltanor.core.activities.crm.ClubOffersActivity;
import com.caltanor.core.enums.CRMWebViewKind;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CRMWebViewConfig;
import helpers.MarketRecoveryCallback;
import java.util.List;
import java.util.TimeZone;

public class BrandCache {
    /**
     * Set by getMarket from preferences or by the loadMarket response. Null means not read yet, so
     * the next getMarket tries preferences again.
     */
    public static Market currentMarket;
    public static Brand currentBrand;
    /**
     * Filled lazily by getBrandCrm from the "BRAND CRM" preference.
     */
    public static BrandCRM brandCrm;
    /** Markets of the brand from the last loadMarkets (MarketRecoveryCallback), or null before it. */
    public static List<Market> cachedMarkets;

    /**
     * Returns the cached brand, or on first use parses it from CURRENT_BRAND_V7. An empty or
     * missing entry returns null without setting the field, so later calls read preferences again.
     */
    public static final Brand getBrand() {
        if (currentBrand == null) {
            try {
                Context context = AppContext.getAppContext();
                // Opens the app's default preferences file (package name plus "_preferences") in
                // private mode, which is what 0 means on Android.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
                        + "_preferences", 0);
                String stored = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                // A null read is treated like an empty string, so both count as nothing stored.
                if ((stored == null ? "" : stored).length() == 0) {
                    return null;
                }
                Gson gson = new GsonBuilder().create();
                String json = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                // Assigning and returning in one step keeps the parsed brand for every later call.
                return currentBrand = gson.fromJson(json != null ? json : "", Brand.class);
            } catch (Exception exception) {
                // Any exception from preference access or parsing leaves the field null, and the
                // method returns null.
                currentBrand = null;
            }
        }
        return currentBrand;
    }

    /**
     * Same lazy read as getBrand but for the "BRAND CRM" key. Returns null when the entry is
     * absent or cannot be parsed.
     */
    public static final BrandCRM getBrandCrm() {
        if (brandCrm == null) {
            try {
                Context context = AppContext.getAppContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
                        + "_preferences", 0);
                String stored = sharedPreferences.getString("BRAND CRM", "");
                if ((stored == null ? "" : stored).length() == 0) {
                    return null;
                }
                Gson gson = new GsonBuilder().create();
                String json = sharedPreferences.getString("BRAND CRM", "");
                return brandCrm = gson.fromJson(json != null ? json : "", BrandCRM.class);
            } catch (Exception exception) {
                brandCrm = null;
            }
        }
        return brandCrm;
    }

    /**
     * Reads through the app's PreferenceStore instead of SharedPreferences. Returns null when
     * CURRENT_MARKET_V7 is empty. Any exception while reading or parsing is caught and also gives
     * null.
     */
    public static final Market getMarket() {
        if (currentMarket == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                    return null;
                }
                String json = preferences.getString("CURRENT_MARKET_V7");
                return currentMarket = new GsonBuilder().create().fromJson(json, Market.class);
            } catch (Exception exception) {
                currentMarket = null;
            }
        }
        return currentMarket;
    }

    public static final Market getCurrentMarket() {
        // Same lazy loading as getMarket, under a second name.
        return getMarket();
    }

    /** The MercaCRM (Mercafacil) address of the brand's CRM module, or null when it has none. */
    public static final String getMercaCRMConfig() {
        // Goes through getBrand, so this call may trigger the stored-brand read.
        CRMModule module = getCrmModule();
        return module == null ? null : module.getMercafacilV1Url();
    }

    public static final void setBrand(Brand brand) {
        // The field is set first, then the brand is written as JSON under CURRENT_BRAND_V7, the
        // key getBrand reads after a restart.
        currentBrand = brand;
        AppContext.getPreferences().putString("CURRENT_BRAND_V7", new GsonBuilder().create().toJson(brand));
    }

    /**
     * Chooses the CRM screen. It uses CRMWebViewActivity when the brand's CRM module has a web
     * view config whose kind is not COMPLEMENT. It uses ClubOffersActivity otherwise, including
     * when there is no brand, module or config. Example: kind COMPLEMENT gives ClubOffersActivity,
     * and a config with any other kind, or a null kind, gives CRMWebViewActivity.
     */
    public static final Class<?> getCrmActivityClass() {
        CRMModule module = getCrmModule();
        CRMWebViewConfig webViewConfig;
        CRMWebViewKind kind;
        if (module != null && (webViewConfig = module.getWebViewConfig()) != null) {
            kind = webViewConfig.getKind();
        } else {
            kind = null;
        }
        // Complement web views are shown inside the club offers screen
        if (kind != CRMWebViewKind.COMPLEMENT) {
            CRMModule crmModule = getCrmModule();
            if ((crmModule != null ? crmModule.getWebViewConfig() : null) != null) {
                return CRMWebViewActivity.class;
            }
        }
        return ClubOffersActivity.class;
    }

    public static final CRMModule getCrmModule() {
        Brand brand = getBrand();
        return brand == null ? null : brand.getCrmModule();
    }

    /**
     * The active flag of the stored BrandCRM wins whenever it is non-null. Only when there is no
     * BrandCRM, or its flag is null, does the answer fall back to whether the current brand has a
     * CRM module. Example: a false flag gives false even if the brand has a module. No BrandCRM
     * plus a brand with a module gives true.
     */
    public static final boolean isCrmActive() {
        BrandCRM crm = getBrandCrm();
        Object active = null;
        Boolean crmActive;
        if (crm == null) {
            crmActive = null;
        } else {
            crmActive = crm.getActive();
        }
        if (crmActive == null) {
            Brand brand = getBrand();
            if (brand != null) {
                active = brand.getCrmModule();
            }
        } else {
            return crmActive;
        }
        return active != null;
    }

    public static final boolean hasModule(com.caltanor.core.model.brand.Module module) {
        // Returns false when no brand can be read; otherwise defers to Brand.hasModule.
        Brand brand = getBrand();
        return brand == null ? false : brand.hasModule(module);
    }

    /**
     * Runs recoveredCallback at once when a market is cached or stored. Otherwise it asks the API
     * for the market under requestCode and runs the callback from the response. When the response
     * carries an error, the callback is not run.
     */
    public static final void loadMarket(int requestCode, Function0<Unit> recoveredCallback) {
        if (getMarket() == null) {
            final class MarketLoadedCallback extends Lambda implements Function2 {
                @Override
                public Object invoke(Object o1, Object o2) {
                    Market market = (Market) o1;
                    // A non-null second argument is the error text, and only a response without
                    // one stores the market.
                    if ((String) o2 == null) {
                        currentMarket = market;
                        try {
                            // Persisting the market lets getMarket restore it after a restart.
                            AppContext.getPreferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(market));
                            if (market != null) {
                                String timeZone = market.getTimeZone();
                                if (timeZone != null) {
                                    // The market's time zone id becomes the JVM default, so later
                                    // date handling uses the market's local time. An unknown id
                                    // yields GMT, as TimeZone.getTimeZone does.
                                    TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
                                }
                            }
                        } catch (Exception exception) {
                            // Failures while saving the market are ignored
                        }
                        // Still runs when saving or setting the time zone threw, because that
                        // exception is swallowed above.
                        recoveredCallback.invoke();
                    }
                    return Unit.INSTANCE;
                }

                MarketLoadedCallback() {
                    super(2);
                }
            }
            ApiClientHolder.INSTANCE.getApi().fetchMarket(requestCode, new MarketLoadedCallback());
        } else {
            recoveredCallback.invoke();
        }
    }

    public static final List<Market> getCachedMarkets() {
        return cachedMarkets;
    }

    /**
     * Makes the market with this id, taken from the cached markets, the current one and then runs
     * recoveredCallback, as after a fresh loadMarkets; a market missing from the cache is reported
     * the same way.
     */
    public static final void recoverMarket(int marketId, Function0<Unit> recoveredCallback) {
        // The cached list is passed in as though it were a successful response with no error text.
        new MarketRecoveryCallback(marketId, recoveredCallback).invoke(cachedMarkets, null);
    }
}
