/*
 * Handles the impulse recommendation response. On success it replaces
 * MixCache.pendingRecommendations with the returned recommendations. It then sends a request with
 * the device id header to each returned event URL and parses the product ids. If there are any
 * ids, it fetches their mixes, and MixFilterCallback finishes the chain. With no ids, or on an
 * error, it hands back the caller's mixes with an error text.
 */
package app.recommendation;

import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.network.ApiClientHolder;
import app.config.AppContext;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Mix;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class RecommendationCallback extends Lambda implements Function3 {
    public final String pageName;
    public final Function2<List<Mix>, String, Unit> callback;
    public final List<Mix> mixes;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        List products = (List) o;
        Iterable events = (List) o1;
        if ((String) o2 == null) {
            // Cleared before refilling so only the latest response is kept. A null product list
            // leaves it empty.
            MixCache.pendingRecommendations.clear();
            List recommended = products == null ? EmptyList.INSTANCE : products;
            MixCache.pendingRecommendations.addAll(recommended);
            if (events != null) {
                // Each event URL is requested to register the recommendation view
                for (String url : (Iterable<String>) events) {
                    Request request = FuelKt.httpGet(url, null);
                    // The device id is loaded once per process from preferences. If none was ever
                    // stored, a random UUID is created and saved, so later runs send the same id.
                    if (AppContext.deviceId == null) {
                        PreferenceStore preferences = AppContext.getPreferences();
                        AppContext.deviceId = preferences.getString("UNIQUE_DEVICE_ID");
                        if (AppContext.deviceId.length() == 0) {
                            AppContext.deviceId = UUID.randomUUID().toString();
                            preferences.putString("UNIQUE_DEVICE_ID", AppContext.deviceId);
                        }
                    }
                    String deviceId = AppContext.deviceId;
                    // The responses to these tracking requests go to UserIdRequestCallback, which
                    // discards them.
                    RequestExecutor.enqueueBytes(request.header("x-user-id", deviceId != null ? deviceId : ""), UserIdRequestCallback.INSTANCE);
                }
            }
            int[] recommendations = null;
            if (products != null) {
                ArrayList<Integer> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                Iterator iterator = products.iterator();
                while (iterator.hasNext()) {
                    // Each product id arrives as a string and must be a decimal integer for
                    // Integer.parseInt.
                    productIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) iterator.next()).getProductId())));
                }
                recommendations = CollectionsKt.toIntArray(productIds);
            }
            // A null product list ends up as an empty array, which takes the "No recommendation"
            // branch.
            if (recommendations == null) {
                recommendations = new int[0];
            }
            if (recommendations.length != 0) {
                // The same id array goes to the mix fetch and to MixFilterCallback, which removes
                // those products from the other mixes.
                ApiClientHolder.INSTANCE.getApi().fetchRecommendations(pageName, recommendations,
                        new MixFilterCallback(callback, mixes, recommendations));
            } else {
                callback.invoke(mixes, "No recommendation");
            }
        } else {
            callback.invoke(mixes, "Impulse error");
        }
        return Unit.INSTANCE;
    }

    public RecommendationCallback(String pageName, Function2<? super List<Mix>, ? super String, Unit> callback,
            List<Mix> mixes) {
        super(3);
        this.pageName = pageName;
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) callback;
        this.mixes = mixes;
    }
}
