package app.json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json helpers for API responses and for the date and hour texts shown to the user. Lookups
 * are lenient: a missing or null key gives null (or 0.0 for numbers) instead of an exception.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return new JSONArray();
        }
        JSONArray array = json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    /** A missing, null or non-numeric value reads as 0.0. */
    public static double getDouble(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return 0.0d;
        }
        return json.optDouble(key, 0.0d);
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return 0;
        }
        return json.optInt(key, 0);
    }

    /** Nested objects and arrays become maps and lists; JSON null becomes null. */
    public static Map<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrap(json.opt(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) {
        java.util.ArrayList<Object> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(unwrap(array.opt(i)));
        }
        return list;
    }

    private static Object unwrap(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }

    /** str is the expression text given to Intrinsics.checkNotNullExpressionValue. */
    public static String toJsonString(Map map, String str) {
        String text = new JSONObject(map).toString();
        Intrinsics.checkNotNullExpressionValue(text, str);
        return text;
    }

    /** "dd/MM/yyyy", the date format the screens show. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR")).format(date);
    }

    /** "08:00:00" or "08:00" becomes "08:00"; anything else is returned as given ("" for null). */
    public static String formatHour(String time) {
        if (time == null) {
            return "";
        }
        String[] parts = time.trim().split(":");
        if (parts.length >= 2) {
            return parts[0] + ":" + parts[1];
        }
        return time;
    }

    /** The hour of a slot's time as "HH:mm", in the device's time zone. */
    public static String formatHour(Date time) {
        return time == null ? "" : new SimpleDateFormat("HH:mm", new Locale("pt", "BR")).format(time);
    }

    /** "08:00:00" becomes "08h00", the form used in the schedule texts. */
    public static String formatTime(String time) {
        String hour = formatHour(time);
        return hour.replace(":", "h");
    }

    /** A slot's time as "08h00", in the default time zone (the market's); "" for null. */
    public static String formatTime(Date time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("HH'h'mm", new Locale("pt", "BR")).format(time);
    }
}
