package app.api;

import com.github.kittinunf.fuel.json.FuelJson;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * Reads the API's JSON answers for the success handlers.
 */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** The array under key of the answer's object (parameterName names the answer for the null check). */
    public static JSONArray getJsonArray(FuelJson json, String parameterName, String key) {
        Intrinsics.checkNotNullParameter(json, parameterName);
        // null when the answer has no such array (the handlers then fail their null check)
        return json.obj().optJSONArray(key);
    }
}
