/*
 * Builds the fields shared by the EmptySearchViewEvent, SearchViewEvent and TransactionViewEvent
 * bodies. These are the brand's API key and secret, a persistent device id, a fixed source of
 * "app", the market id as sales channel, and the user id when one is known. Each event copies this
 * map into its own parameter map with putAll, so these keys overwrite any event field of the same
 * name.
 */
package app.recommendation;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.brand.Brand;

import java.util.Map;
import java.util.UUID;

import app.device.DeviceIdentity;

public final class CommonEventParams {
    public static final CommonEventParams instance = new CommonEventParams();

    public static final Map buildCommonParams(CommonEventParams params) {
        String impulseApiKey;
        String impulseSecretKey;
        String marketId;
        Brand brand = BrandCache.getBrand();
        String impulseApiKey3 = brand != null ? brand.getImpulseApiKey() : null;
        String str = "";
        // A missing brand or key becomes an empty string, so the JSON body always carries the
        // field instead of leaving it out.
        if (impulseApiKey3 == null) {
            impulseApiKey = str;
        } else {
            impulseApiKey = impulseApiKey3;
        }
        Brand brand2 = BrandCache.getBrand();
        String impulseSecretKey3 = brand2 != null ? brand2.getImpulseSecretKey() : null;
        if (impulseSecretKey3 == null) {
            impulseSecretKey = str;
        } else {
            impulseSecretKey = impulseSecretKey3;
        }
        Market market = BrandCache.getMarket();
        String marketId3 = market != null ? market.getId() : null;
        if (marketId3 == null) {
            marketId = str;
        } else {
            marketId = marketId3;
        }
        UserProfile profile = UserProfile.Companion.getCurrent();
        // Loads the stored device id once, creating and persisting a new one when none is stored
        if (DeviceIdentity.uniqueDeviceId == null
                && (DeviceIdentity.uniqueDeviceId = DeviceIdentity.getPreferences().getString("UNIQUE_DEVICE_ID")).length() == 0) {
            DeviceIdentity.uniqueDeviceId = UUID.randomUUID().toString();
            PreferenceStore preferences = DeviceIdentity.getPreferences();
            String storedId = DeviceIdentity.uniqueDeviceId;
            preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
        }
        String deviceId = DeviceIdentity.uniqueDeviceId;
        // Falls back to an empty string so the deviceId field is always present.
        String deviceId2 = deviceId == null ? str : deviceId;
        Pair[] parameters = new Pair[]{new Pair<>("apiKey", impulseApiKey), new Pair<>("secretKey", impulseSecretKey), new Pair<>("deviceId", deviceId2), new Pair<>("source", "app"), new Pair<>("salesChannel", marketId)};
        Map parameterMap = MapsKt.mutableMapOf(parameters);
        Object id = profile.getId();
        // The user entry is added only when the profile has an id, as a nested object such as
        // {"id": "42"}; with no id the body has no user field at all.
        if (id != null) {
            parameterMap.put("user", MapsKt.mapOf(new Pair<>("id", String.valueOf(id))));
        }
        return parameterMap;
    }
}
