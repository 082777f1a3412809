/*
 * Converts an org.json array to a Gson-readable type by round-tripping its text through the given
 * Gson. A null result throws, and the message names str.
 */
package app.api.callbacks;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class JsonConverter {
    public static final Object fromJson(JSONArray jSONArray, Gson gson, Type type, String str) {
        Object fromJson = gson.fromJson(jSONArray.toString(), type);
        Intrinsics.checkNotNullExpressionValue(fromJson, str);
        return fromJson;
    }
}
