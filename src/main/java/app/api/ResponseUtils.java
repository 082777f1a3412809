package app.api;

import com.github.kittinunf.fuel.json.FuelJson;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

/** Reads the parts of a JSON response that the API callbacks need. */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    /**
     * The array under key of the response object, empty when the key is missing (paramName names
     * the response for the null check).
     */
    public static JSONArray getJsonArray(FuelJson response, String paramName, String key) {
        Intrinsics.checkNotNullParameter(response, paramName);
        JSONArray array = response.obj().optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
