package app.recommendation;

import api.ApiClientHolder;
import app.config.AppContext;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Mix;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class RecommendationCallback extends oe.j_2 implements ne.q_2 {
    public final String pageName;
    public final ne.p<List<Mix>, String, de.n_2> callback;
    public final List<Mix> mixes;

    @Override
    public Object c(Object o, Object o1, Object o2) {
        List products = (List) o;
        Iterable events = (List) o1;
        if ((String) o2 == null) {
            // The pending list is replaced, not appended to, on every successful response.
            MixCache.pendingRecommendations.clear();
            List recommended = products == null ? ee.k_2.p : products;
            MixCache.pendingRecommendations.addAll(recommended);
            if (events != null) {
                // Each event URL is requested to register the recommendation view
                for (String url : (Iterable<String>) events) {
                    p4.x_2 request = i.b.g(url, null, 1);
                    if (AppContext.deviceId == null) {
                        PreferenceStore preferences = AppContext.getPreferences();
                        AppContext.deviceId = preferences.getString("UNIQUE_DEVICE_ID");
                        if (AppContext.deviceId.length() == 0) {
                            AppContext.deviceId = UUID.randomUUID().toString();
                            preferences.putString("UNIQUE_DEVICE_ID", AppContext.deviceId);
                        }
                    }
                    String deviceId = AppContext.deviceId;
                    ad.e_2.d(request.i("x-user-id", deviceId != null ? deviceId : ""), UserIdRequestCallback.INSTANCE);
                }
            }
            int[] recommendations = null;
            if (products != null) {
                ArrayList<Integer> productIds = new ArrayList<>(ee.e_2.C(products, 10));
                Iterator iterator = products.iterator();
                while (iterator.hasNext()) {
                    // Product ids must be numeric strings. Integer.parseInt throws
                    // NumberFormatException otherwise, and it is not caught here.
                    productIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) iterator.next()).getProductId())));
                }
                recommendations = ee.i_2.O(productIds);
            }
            if (recommendations == null) {
                recommendations = new int[0];
            }
            // An empty id list, including one from a null product list, skips the fetch and
            // returns the original mixes with "No recommendation".
            if (recommendations.length != 0) {
                ApiClientHolder.INSTANCE.getApi().fetchRecommendations(pageName, recommendations,
                        new MixFilterCallback(callback, mixes, recommendations));
            } else {
                callback.d(mixes, "No recommendation");
            }
        } else {
            // Any error string leads to the original mixes and a fixed "Impulse error" message.
            callback.d(mixes, "Impulse error");
        }
        return de.n_2.a;
    }

    public RecommendationCallback(String pageName, ne.p<? super List<Mix>, ? super String, de.n_2> callback,
            List<Mix> mixes) {
        super(3);
        this.pageName = pageName;
        this.callback = (ne.p<List<Mix>, String, de.n_2>) (ne.p) callback;
        this.mixes = mixes;
    }
}
