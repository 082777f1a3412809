package common;

/**
 * The preference store as seen by screens that only read and write values. Implemented by
 * app.recommendation.PreferenceStore, the one store AppContext keeps: a missing string reads as
 * "", a missing boolean as false and a missing int as 0.
 */
public interface Preferences {
    String getString(String key);

    String get(String key);

    void putString(String key, String value);

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    int getInt(String key);

    void put(String key, Object value);
}
