/*
 * Success handler for the mixes request. The "mixes" array is fetched from the FuelJson body
 * through ResponseJsonExtractor, parsed into Mix objects and passed to the callback with a null
 * error, in the same (list, error) shape that the failure handlers fill the other way.
 */
package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;

import java.util.List;

import org.json.JSONArray;

import com.github.kittinunf.fuel.json.FuelJson;

public final class MixListSuccessCallback extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        FuelJson it = (FuelJson) p1;
        JSONArray mixesJSON = ResponseJsonExtractor.extractJsonArray(it, "it", "mixes");
        List<Mix> mixes1 = Mix.Companion.parseList(mixesJSON);
        this.callback.invoke(mixes1, (String) null);
        return Unit.INSTANCE;
    }

    public MixListSuccessCallback(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }
}
