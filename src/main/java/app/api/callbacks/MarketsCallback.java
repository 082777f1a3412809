/*
 * Handles a successful markets response. It converts the "markets" array into Market objects for
 * the caller's (markets, message) callback. It also loads the same response object into the
 * ClientAddresss singleton and saves it before the callback runs.
 */
package app.api.callbacks;

import app.json.JsonUtils;
import com.github.kittinunf.fuel.json.FuelJson;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MarketsCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function2<List<Market>, String, Unit> callback;

    public MarketsCallback(Function2<? super List<Market>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Market>, String, Unit>) (Function2) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        FuelJson httpResponse2 = httpResponse;
        Intrinsics.checkNotNullParameter(httpResponse2, "it");
        // The whole response object, not just the markets array, is handed to the singleton.
        JSONObject jsonObject = httpResponse2.obj();
        JSONArray jSONArray = JsonUtils.getJSONArray(jsonObject, "markets");
        // The singleton is filled and saved before the callback fires, so the receiver can read
        // the updated singleton.
        ClientAddresss.Companion.getInstance().instantiateWithJson(jsonObject);
        ClientAddresss.Companion.getInstance().save();
        List<Market> fromJsonArray = Market.Companion.fromJsonArray(jSONArray);
        this.callback.invoke(fromJsonArray, null);
        return Unit.INSTANCE;
    }
}
