package app.config;

import android.app.Application;
import android.content.Context;

import app.recommendation.PreferenceStore;

/**
 * Application base class: keeps the running application and its preference store where the
 * rest of the app reaches them statically.
 */
public class AppContext extends Application {
    public static AppContext instance;
    public static PreferenceStore db;

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static PreferenceStore getPreferences() {
        return db;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = new PreferenceStore(this);
    }
}
