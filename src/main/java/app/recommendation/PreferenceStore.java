package app.recommendation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store: a thin wrapper over the default SharedPreferences of the running
 * application (callers may keep a store across application instances, as tests create one per
 * test). A missing string reads as "", a missing boolean as false and a missing int as 0.
 */
public final class PreferenceStore implements common.Preferences {
    private final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        Context running = app.config.AppContext.instance;
        return PreferenceManager.getDefaultSharedPreferences(running != null ? running : this.context);
    }

    /** The value as text; a number stored under the key (e.g. LAST_ORDER_NUMBER_V2) gives its digits. */
    public final String getString(String key) {
        Object value = preferences().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public final String get(String key) {
        return getString(key);
    }

    public final void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public final void saveString(String key, String value) {
        putString(key, value);
    }

    public final boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public final int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    /** Stores the value under the preference type that matches it. */
    public final void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            preferences().edit().putInt(key, (Integer) value).apply();
        } else {
            putString(key, value == null ? null : value.toString());
        }
    }
}
