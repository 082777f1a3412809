/*
 * Reads the "mixes" array directly from the FuelJson object, parses it with Mix.Companion and
 * passes the list to the callback with a null error. Any exception from reading, parsing or the
 * callback itself is caught and rethrown unchanged through sneakyThrow.
 */
package app.api.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.products.model.Mix;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.github.kittinunf.fuel.json.FuelJson;

public final class MixesResponseHandler extends Lambda implements Function1 {
    public final Function2<List<Mix>, String, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        try {
            FuelJson it = (FuelJson) p1;
            JSONObject responseJSON = it.obj();
            Mix.Companion companion = Mix.Companion;
            // org.json's getJSONArray throws JSONException when the key is missing or does not
            // hold an array, so a malformed body never reaches the callback.
            JSONArray mixesJson = responseJSON.getJSONArray("mixes");
            Intrinsics.checkNotNullExpressionValue(mixesJson, "responseJSON.getJSONArray(\"mixes\")");
            List mixes = companion.parseList(mixesJson);
            this.callback.invoke(mixes, (String) null);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // sneakyThrow always throws, so this outer throw is never reached; it only ends the
            // branch for the compiler.
            throw sneakyThrow(e);
        }
    }

    public MixesResponseHandler(Function2<? super List<Mix>, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<List<Mix>, String, Unit>) (Function2) function2;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
