package app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.recommendation.CurrentActivityTracker;
import app.recommendation.PreferenceStore;

/**
 * Application base class: keeps the running application, its preference store and the activity
 * in front where the rest of the app reaches them statically. Callers use several names for the
 * same objects (instance / INSTANCE, getPreferences / preferences / getDb / ...).
 */
public class AppContext extends Application {
    public static AppContext instance;
    public static AppContext INSTANCE;
    public static PreferenceStore db;

    /**
     * Caches of the UNIQUE_DEVICE_ID preference. Callers load it lazily (creating and storing a
     * UUID when it is empty) into one or the other; both hold the same stored id.
     */
    public static String deviceId;
    public static String uniqueDeviceId;

    public static final CurrentActivityTracker activityTracker = new CurrentActivityTracker();

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Context get() {
        return getContext();
    }

    public static PreferenceStore getPreferences() {
        return db;
    }

    public static PreferenceStore preferences() {
        return db;
    }

    public static PreferenceStore prefs() {
        return db;
    }

    public static PreferenceStore getDb() {
        return db;
    }

    public static PreferenceStore getStorage() {
        return db;
    }

    public static PreferenceStore getLocalStorage() {
        return db;
    }

    public static PreferenceStore getPreferenceStore() {
        return db;
    }

    /** The activity whose lifecycle callback ran last, or null before any. */
    public static Activity getCurrentActivity() {
        return activityTracker.currentActivity;
    }

    public static Activity getActivity() {
        return getCurrentActivity();
    }

    /** The API token the app got at its last authentication (AuthRetryQueue). */
    public static AuthPrefs getAuthPrefs() {
        return AuthPrefs.INSTANCE;
    }

    public static final class AuthPrefs {
        public static final AuthPrefs INSTANCE = new AuthPrefs();

        /** The stored token, or fallback when none is stored. */
        public String getToken(String fallback) {
            String token = getPreferences().getString("API_TOKEN");
            return token.length() == 0 ? fallback : token;
        }

        public void setToken(String token) {
            getPreferences().putString("API_TOKEN", token);
        }
    }

    /** The app's log. */
    public static Logger getLogger() {
        return Logger.INSTANCE;
    }

    public static final class Logger {
        public static final Logger INSTANCE = new Logger();

        public void log(String tag, String message) {
            android.util.Log.d(tag, message);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        db = new PreferenceStore(this);
        registerActivityLifecycleCallbacks(activityTracker);
    }
}
