package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Map entries become JSON fields. str is passed to Intrinsics.checkNotNullExpressionValue with the serialized text.
     */
    public static String toJsonString(Map map, String str) {
        String jSONObject = new JSONObject(map).toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, str);
        return jSONObject;
    }
}
