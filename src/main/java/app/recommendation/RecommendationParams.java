/*
 * Builds the query parameters for a recommendation request. They are the current brand's impulse
 * keys, the market id as sales channel and the device id. They also include fixed source and
 * format values, the homologation flag and the user id. Any pair whose value is null is dropped.
 */
package app.recommendation;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.config.AppConfig;
import app.config.AppContext;
import app.config.AppConfig2;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.brand.Brand;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class RecommendationParams {

    public static final List<Pair<String, Object>> buildRecommendationParams() {
        Brand brand = BrandCache.getBrand();
        String impulseApiKey;
        // A missing brand or key becomes an empty string, so these pairs are kept rather than
        // removed by the null filter below.
        if (brand == null || (impulseApiKey = brand.getImpulseApiKey()) == null) {
            impulseApiKey = "";
        }
        Brand currentBrand = BrandCache.getBrand();
        String impulseSecretKey;
        if (currentBrand == null || (impulseSecretKey = currentBrand.getImpulseSecretKey()) == null) {
            impulseSecretKey = "";
        }
        Market market = BrandCache.getMarket();
        String salesChannel;
        // The sales channel is the market id, or empty when there is no market.
        if (market == null || (salesChannel = market.getId()) == null) {
            salesChannel = "";
        }
        UserProfile profile = UserProfile.Companion.getCurrent();
        Pair[] pairs = new Pair[9];
        pairs[0] = new Pair<>("apiKey", impulseApiKey);
        pairs[1] = new Pair<>("secretKey", impulseSecretKey);
        // The device id is read from preferences once and created on first use
        if (AppContext.deviceId == null) {
            PreferenceStore preferences = AppContext.getPreferences();
            AppContext.deviceId = preferences.getString("UNIQUE_DEVICE_ID");
            if (AppContext.deviceId.length() == 0) {
                AppContext.deviceId = UUID.randomUUID().toString();
                preferences.putString("UNIQUE_DEVICE_ID", AppContext.deviceId);
            }
        }
        String deviceId = AppContext.deviceId;
        pairs[2] = new Pair<>("deviceId", deviceId != null ? deviceId : "");
        pairs[3] = new Pair<>("source", "app");
        AppConfig2 settings = AppConfig.Companion.getInstance().config;
        pairs[4] = new Pair<>("homologation", settings.homologation);
        AppConfig2 dummySettings = AppConfig.Companion.getInstance().config;
        // Both "homologation" and "dummy" carry the config's homologation value.
        pairs[5] = new Pair<>("dummy", dummySettings.homologation);
        pairs[6] = new Pair<>("productFormat", "onlyIds");
        pairs[7] = new Pair<>("salesChannel", salesChannel);
        // A null user id removes this pair in the filter below.
        pairs[8] = new Pair<>("userId", profile.getId());
        Iterable allParams = CollectionsKt.listOf(pairs);
        // Parameters without a value are left out
        ArrayList params = new ArrayList<>();
        for (Object pair : allParams) {
            // Example: with userId null and the other values set, the result has eight pairs in
            // the order built above.
            if (((Pair) pair).getSecond() != null) {
                params.add(pair);
            }
        }
        return params;
    }
}
