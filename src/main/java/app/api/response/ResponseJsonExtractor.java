package app.api.response;

import com.github.kittinunf.fuel.json.FuelJson;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a key of a JSON response body.
 */
public final class ResponseJsonExtractor {
    private ResponseJsonExtractor() {
    }

    /** The array under key, or null when the body has none. */
    public static JSONArray extractJsonArray(FuelJson json, String parameterName, String key) {
        Intrinsics.checkNotNullParameter(json, parameterName);
        return json.obj().optJSONArray(key);
    }
}
