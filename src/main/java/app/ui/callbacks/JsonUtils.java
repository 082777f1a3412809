package app.ui.callbacks;

import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Map entries become JSON fields. str is passed to a0.d.f with the serialized text.
     */
    public static String toJsonString(Map map, String str) {
        String jSONObject = new JSONObject(map).toString();
        a0.d.f(jSONObject, str);
        return jSONObject;
    }
}
