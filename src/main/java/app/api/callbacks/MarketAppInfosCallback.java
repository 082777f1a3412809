/*
 * Extracts the "app_infos" array from a successful response and converts it into MarketAppInfo
 * objects. The list then goes, with a null error message, to the caller's (infos, message)
 * callback, which MarketAppInfosErrorCallback also serves on failure.
 */
package app.api.callbacks;

import app.api.ResponseUtils;
import com.github.kittinunf.fuel.json.FuelJson;
import com.caltanor.core.model.MarketAppInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

public final class MarketAppInfosCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function2<List<MarketAppInfo>, String, Unit> callback;

    public MarketAppInfosCallback(Function2<? super List<MarketAppInfo>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<MarketAppInfo>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        JSONArray jsonArray = ResponseUtils.getJsonArray(httpResponse, "it", "app_infos");
        List<MarketAppInfo> appInfos = MarketAppInfo.Companion.fromJsonArray(jsonArray);
        // The null second argument marks success for the receiver.
        this.callback.invoke(appInfos, null);
        return Unit.INSTANCE;
    }
}
