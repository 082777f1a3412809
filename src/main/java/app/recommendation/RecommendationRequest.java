package app.recommendation;

import app.config.AppContext;
import com.caltanor.core.products.model.Mix;
import java.util.List;
import java.util.UUID;

public final class RecommendationRequest extends oe.j_2 implements ne.p {
    public final String pageName;
    public final ne.p<List<Mix>, String, de.n_2> callback;

    @Override
    public Object d(Object o, Object o1) {
        List offers = (List) o;
        RecommendationCallback callBack = new RecommendationCallback(pageName, callback, offers);
        de.g_2[] pairs = new de.g_2[1];
        // The page name sent is always "home". pageName is only passed on to the later mix fetch.
        pairs[0] = new de.g_2<>("name", "home");
        List params = k8.u_2.s(pairs);
        params.addAll(RecommendationParams.buildRecommendationParams());
        p4.x_2 request = ad.c0_2.m("https://recs.chaordicsystems.com/v0/pages/recommendations", null, params, 1)
                .i("Accept-Encoding", "gzip");
        // The device id must exist before it is set as the x-user-id header.
        if (AppContext.deviceId == null) {
            PreferenceStore preferences = AppContext.getPreferences();
            AppContext.deviceId = preferences.getString("UNIQUE_DEVICE_ID");
            if (AppContext.deviceId.length() == 0) {
                AppContext.deviceId = UUID.randomUUID().toString();
                preferences.putString("UNIQUE_DEVICE_ID", AppContext.deviceId);
            }
        }
        String deviceId = AppContext.deviceId;
        ad.e_2.e(request.i("x-user-id", deviceId != null ? deviceId : ""), new RecommendationResponseHandler(callBack));
        return de.n_2.a;
    }

    public RecommendationRequest(String pageName, ne.p<? super List<Mix>, ? super String, de.n_2> callback) {
        super(2);
        this.pageName = pageName;
        this.callback = (ne.p<List<Mix>, String, de.n_2>) (ne.p) callback;
    }
}
