/*
 * Handles the result of a cart recommendations request. A non-null error string dismisses the
 * shared progress dialog and calls onDone at once. Otherwise each string in the third list is sent
 * as a GET request tagged with the device id. The current market is then resolved from BrandCache
 * or the stored JSON, and product ids from both recommendation lists are parsed into int arrays.
 * Finally fetchImpulseProducts is called with a RecommendedProductsDialogHandler that gets both
 * lists, onDone and the activity.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;

import android.app.Dialog;

import app.config.AppContext;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.dialog.ProgressDialogHolder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import app.network.ApiClientHolder;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.model.impulse.ImpulseRecommendation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class CartRecommendationsLoader extends Lambda implements Function4 {
    public final CartActivity activity;
    /**
     * Called here only on the error path; on success it is handed to
     * RecommendedProductsDialogHandler instead.
     */
    public final Function0<Unit> onDone;

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        List recommendations = (List) p1;
        List alternatives = (List) p2;
        List recommendedIds = (List) p3;
        String error = (String) p4;
        if (error != null) {
            // The dialog comes from a shared static holder, so whatever progress dialog is current
            // gets dismissed, not one tied to this activity.
            Dialog dlg = ProgressDialogHolder.currentDialog;
            if (dlg != null) {
                boolean showing = dlg.isShowing();
                if (showing) {
                    Dialog dialogToDismiss = ProgressDialogHolder.currentDialog;
                    if (dialogToDismiss != null) {
                        dialogToDismiss.dismiss();
                    }
                }
            }
            onDone.invoke();
        } else {
            String marketId = "";
            Market market = null;
            if (recommendedIds != null) {
                // Each string is used as the full URL of a GET request. Responses go to
                // ParameterNullCheckCopy.INSTANCE, and nothing here waits for them. A null list
                // skips this step.
                for (String idString : (Iterable<String>) recommendedIds) {
                    Request request = FuelKt.httpGet(idString, null);
                    // The device id is cached; a new one is generated and stored when none was saved yet
                    if (AppContext.deviceId == null
                            && (AppContext.deviceId = AppContext.getPreferenceStore().getString("UNIQUE_DEVICE_ID")).length() == 0) {
                        AppContext.deviceId = UUID.randomUUID().toString();
                        PreferenceStore prefs = AppContext.getPreferenceStore();
                        String storedId = AppContext.deviceId;
                        if (storedId == null) {
                            storedId = "";
                        }
                        prefs.putString("UNIQUE_DEVICE_ID", storedId);
                    }
                    String deviceId = AppContext.deviceId;
                    // The header value falls back to an empty string if the id is still null.
                    Request reqWithHeader = request.header("x-user-id", deviceId != null ? deviceId : "");
                    HttpClient.send(reqWithHeader, ParameterNullCheckCopy.INSTANCE);
                }
            }
            CartActivity act = activity;
            // Null lists become EmptyList, so the loops below and the handler never receive null.
            List primaryList = recommendations != null ? CollectionsKt.toList(recommendations) : null;
            if (primaryList == null) {
                primaryList = EmptyList.INSTANCE;
            }
            List secondaryList = alternatives != null ? CollectionsKt.toList(alternatives) : null;
            if (secondaryList == null) {
                secondaryList = EmptyList.INSTANCE;
            }
            // A cached market wins. Otherwise the CURRENT_MARKET_V7 JSON is parsed and cached. An
            // empty stored string leaves market null, and a parse failure clears the cache, so in
            // both cases marketId stays "".
            if (BrandCache.currentMarket == null) {
                try {
                    PreferenceStore prefs = AppContext.getPreferenceStore();
                    if (prefs.getString("CURRENT_MARKET_V7").length() != 0) {
                        String marketJson = prefs.getString("CURRENT_MARKET_V7");
                        Gson gson = new GsonBuilder().create();
                        market = BrandCache.currentMarket = gson.fromJson(marketJson, Market.class);
                    }
                } catch (Exception ex) {
                    BrandCache.currentMarket = null;
                    market = BrandCache.currentMarket;
                }
            } else {
                market = BrandCache.currentMarket;
            }
            if (market != null) {
                String id = market.getId();
                if (id != null) {
                    marketId = id;
                }
            }
            ArrayList<Integer> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryList, 10));
            Iterator iterator = primaryList.iterator();
            while (iterator.hasNext()) {
                // Each productId must be a decimal integer string. Anything else throws
                // NumberFormatException out of invoke, after the GET requests above were already
                // sent.
                productIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) iterator.next()).getProductId())));
            }
            int[] productIdArray = CollectionsKt.toIntArray(productIds);
            int[] adProductIds;
            // Without the ADS module an empty array is sent, though the full secondary list still
            // reaches the handler.
            if (BrandCache.hasModule(Module.ADS)) {
                ArrayList<Integer> adIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryList, 10));
                Iterator adIterator = secondaryList.iterator();
                while (adIterator.hasNext()) {
                    adIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) adIterator.next()).getProductId())));
                }
                adProductIds = CollectionsKt.toIntArray(adIds);
            } else {
                adProductIds = new int[0];
            }
            ApiClientHolder.INSTANCE.getService().fetchImpulseProducts(marketId, productIdArray, adProductIds,
                    new RecommendedProductsDialogHandler(primaryList, secondaryList, onDone, act));
        }
        return Unit.INSTANCE;
    }

    public CartRecommendationsLoader(CartActivity cartActivity, Function0<Unit> function0) {
        super(4);
        activity = cartActivity;
        onDone = function0;
    }
}
