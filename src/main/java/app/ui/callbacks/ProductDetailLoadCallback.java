package app.ui.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

import java.util.List;
import java.util.UUID;

import app.config.AppContext;
import app.recommendation.PreferenceStore;
import app.util.text.HttpClient;

/**
 * Handles the loaded product-detail recommendations. On success it sends one request per brand and
 * stores both lists. loadRecommendations runs in every case.
 */
public final class ProductDetailLoadCallback extends oe.j_2 implements ne.r_2 {

    public final ProductDetailActivity activity;

    public ProductDetailLoadCallback(ProductDetailActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object h(Object crossList, Object upsellList, Object brands, Object errorMessage) {
        if (errorMessage == null) {
            List<String> brandNames = (List<String>) brands;
            if (brandNames != null) {
                for (String brand : brandNames) {
                    // One request per brand name. A null brand list sends nothing.
                    p4.x_2 request = i.b.g(brand, null, 1);
                    String userId = "";
                    // Load the device id once; create and store a new one when none was saved yet
                    if (AppContext.uniqueDeviceId == null) {
                        AppContext.uniqueDeviceId = AppContext.getPreferenceStore().getString("UNIQUE_DEVICE_ID");
                        if (AppContext.uniqueDeviceId.length() == 0) {
                            AppContext.uniqueDeviceId = UUID.randomUUID().toString();
                            PreferenceStore preferenceStore = AppContext.getPreferenceStore();
                            String storedId = AppContext.uniqueDeviceId;
                            // The store is given an empty string rather than null.
                            if (storedId == null) {
                                storedId = "";
                            }
                            preferenceStore.putString("UNIQUE_DEVICE_ID", storedId);
                        }
                    }
                    String deviceId = AppContext.uniqueDeviceId;
                    if (deviceId != null) {
                        userId = deviceId;
                    }
                    // The header carries an empty string when no device id is available.
                    HttpClient.send(request.i("x-user-id", userId), EventCallback.INSTANCE);
                }
            }
            this.activity.crossSellRecommendations = (List) crossList;
            this.activity.upsellRecommendations = (List) upsellList;
        }
        // Also runs when an error came back, so the activity reloads with the lists it already
        // held.
        this.activity.loadRecommendations();
        return de.n_2.a;
    }
}
