/*
 * Sends the second request of a recommendation-driven mix fetch. Given a recommendation list, it
 * turns each recommendation's product id into an int and asks the API client for mixes matching
 * the query and those ids. The reply goes through CacheAndDeliverMixes, which caches it under the
 * section chosen here and answers the stored callback.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Mix;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClientHolder;

public final class FetchMixesByRecommendations extends Lambda implements Function3 {
    public final String query;

    public final Function2<List<Mix>, String, Unit> onResult;

    @Override
    public Object invoke(Object recommendationsArg, Object mixesArg, Object errorArg) {
        List recommendationIds = (List) recommendationsArg;
        List recommendedMixes = (List) mixesArg;
        String error = (String) errorArg;
        int[] recommendationIdsArray;
        // A null recommendation list is sent as an empty id array, so the fetch still runs.
        if (recommendationIds == null) {
            recommendationIdsArray = null;
        } else {
            ArrayList<Integer> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recommendationIds, 10));
            for (ImpulseRecommendation recommendation : (Iterable<ImpulseRecommendation>) recommendationIds) {
                // Each product id must be a decimal integer string: "1234" becomes 1234, while a
                // non-numeric id throws NumberFormatException and no fetch is made.
                productIds.add(Integer.valueOf(Integer.parseInt(recommendation.getProductId())));
            }
            recommendationIdsArray = CollectionsKt.toIntArray(productIds);
        }
        int[] nonNullRecommendationsArray = recommendationIdsArray != null ? recommendationIdsArray : new int[0];
        String rpbQuery = this.query;
        Integer currentSectionId = MixCache.currentSectionId;
        // The section is read from MixCache when this runs, with 0 when none is set. It stays
        // fixed for this request even if the current section changes before the reply arrives.
        int sectionId = currentSectionId != null ? currentSectionId : 0;
        CacheAndDeliverMixes apiResponse = new CacheAndDeliverMixes(sectionId, this.onResult);
        ApiClientHolder.instance.getApiClient().fetchMixes(rpbQuery, nonNullRecommendationsArray, sectionId, apiResponse);
        return Unit.INSTANCE;
    }

    public FetchMixesByRecommendations(String query, Function2<? super List<Mix>, ? super String, Unit> onResult) {
        super(3);
        this.query = query;
        this.onResult = (Function2<List<Mix>, String, Unit>) (Function2) onResult;
    }
}
