/*
 * Completion callback for product recommendations on ProductDetailActivity, called with a
 * cross-sell list, an upsell list, a list of strings and an error message. With no error, each
 * string gets an HTTP GET carrying the device id in the x-user-id header, sent with EventCallback.
 * Both recommendation lists are then stored on the activity. loadRecommendations runs whether or
 * not there was an error, so the screen always refreshes.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;

import java.util.List;
import java.util.UUID;

import app.config.AppContext;
import app.recommendation.PreferenceStore;
import app.util.text.HttpClient;

public final class ProductDetailLoadCallback extends Lambda implements Function4 {

    public final ProductDetailActivity activity;

    public ProductDetailLoadCallback(ProductDetailActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object crossList, Object upsellList, Object brands, Object errorMessage) {
        if (errorMessage == null) {
            List<String> brandNames = (List<String>) brands;
            if (brandNames != null) {
                for (String brand : brandNames) {
                    // Each string is used directly as the request URL.
                    Request request = FuelKt.httpGet(brand, null);
                    String userId = "";
                    // Load the device id once; create and store a new one when none was saved yet
                    if (AppContext.uniqueDeviceId == null) {
                        AppContext.uniqueDeviceId = AppContext.getPreferenceStore().getString("UNIQUE_DEVICE_ID");
                        if (AppContext.uniqueDeviceId.length() == 0) {
                            // A new random UUID becomes the id and is saved under
                            // UNIQUE_DEVICE_ID, so later reads return the same value.
                            AppContext.uniqueDeviceId = UUID.randomUUID().toString();
                            PreferenceStore preferenceStore = AppContext.getPreferenceStore();
                            String storedId = AppContext.uniqueDeviceId;
                            if (storedId == null) {
                                storedId = "";
                            }
                            preferenceStore.putString("UNIQUE_DEVICE_ID", storedId);
                        }
                    }
                    // If the id is still null at this point, the header is sent with an empty
                    // value.
                    String deviceId = AppContext.uniqueDeviceId;
                    if (deviceId != null) {
                        userId = deviceId;
                    }
                    HttpClient.send(request.header("x-user-id", userId), EventCallback.INSTANCE);
                }
            }
            // The lists are stored only on success; after an error, the activity keeps whatever
            // lists it already held.
            this.activity.crossSellRecommendations = (List) crossList;
            this.activity.upsellRecommendations = (List) upsellList;
        }
        this.activity.loadRecommendations();
        return Unit.INSTANCE;
    }
}
