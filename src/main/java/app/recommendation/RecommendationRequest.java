/*
 * Starts the recommendation flow once the caller's mixes are known. It builds a request to the
 * recommendations page endpoint with name=home plus the shared recommendation parameters. It adds
 * gzip and device id headers. The response goes through RecommendationResponseHandler to a
 * RecommendationCallback that carries the page name, the caller's callback and these mixes.
 */
package app.recommendation;

import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.core.Request;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.config.AppContext;
import com.caltanor.core.products.model.Mix;
import java.util.List;
import java.util.UUID;

public final class RecommendationRequest extends Lambda implements Function2 {
    public final String pageName;
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument is taken as the current mixes; the second is not used.
        List offers = (List) o;
        RecommendationCallback callBack = new RecommendationCallback(pageName, callback, offers);
        Pair[] pairs = new Pair[1];
        // The page name sent here is fixed to "home"; pageName is used only later, for the mix
        // fetch.
        pairs[0] = new Pair<>("name", "home");
        List params = CollectionsKt.mutableListOf(pairs);
        params.addAll(RecommendationParams.buildRecommendationParams());
        Request request = HttpRequestBuilder.request$default("https://recs.chaordicsystems.com/v0/pages/recommendations", null, params, 1)
                .header("Accept-Encoding", "gzip");
        // buildRecommendationParams above has already set the id when it was missing, so this
        // block normally does nothing.
        if (AppContext.deviceId == null) {
            PreferenceStore preferences = AppContext.getPreferences();
            AppContext.deviceId = preferences.getString("UNIQUE_DEVICE_ID");
            if (AppContext.deviceId.length() == 0) {
                AppContext.deviceId = UUID.randomUUID().toString();
                preferences.putString("UNIQUE_DEVICE_ID", AppContext.deviceId);
            }
        }
        String deviceId = AppContext.deviceId;
        RequestExecutor.enqueue(request.header("x-user-id", deviceId != null ? deviceId : ""), new RecommendationResponseHandler(callBack));
        return Unit.INSTANCE;
    }

    public RecommendationRequest(String pageName, Function2<? super List<Mix>, ? super String, Unit> callback) {
        super(2);
        this.pageName = pageName;
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) callback;
    }
}
