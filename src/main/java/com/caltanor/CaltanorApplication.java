/*
 * Builds a fixed app configuration at startup, installs it in the AppConfig singleton, and saves a
 * pretty-printed JSON copy under "CONFIG" in the shared preference store. After that it reads the
 * configured AppsFlyer key back through the singleton and starts attribution with a
 * ConversionListener when the key is non-empty.
 */
package com.caltanor;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;
import base.ConversionListener;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.GsonBuilder;

import app.recommendation.PreferenceStore;

public final class CaltanorApplication extends AppContext {


    @Override
    public void onCreate() {
        super.onCreate();


        AppConfig2 config = new AppConfig2("com.example.groceryapp", "https://api.groceryapp.example", null, null, null, "", 220, 354, "889", false, false, 903, "8.2", 28);
        AppConfig.Companion companion = AppConfig.Companion;
        AppConfig appConfig = companion.getInstance();
        appConfig.config = config;
        PreferenceStore store = AppContext.db;
        GsonBuilder jsonBuilder = new GsonBuilder();
        // serializeNulls writes unset fields as explicit JSON nulls, so the saved copy lists every
        // configuration field.
        jsonBuilder.serializeNulls();
        jsonBuilder.setPrettyPrinting();
        store.putString("CONFIG", jsonBuilder.create().toJson(AppConfig.instance));


        // AppsFlyer is only started when a key is configured
        String key = companion.getInstance().config.appsFlyerKey;
        if (key.length() > 0) {
                AppConfig2 atualConfig = companion.getInstance().config;
                String key2 = atualConfig.appsFlyerKey;
                ConversionListener conversionDataListener = new ConversionListener();
                // The listener is passed to init before start is called, so conversion data that
                // arrives after start reaches it.
                AppsFlyerLib.getInstance().init(key2, conversionDataListener, this);
                AppsFlyerLib.getInstance().start(this);
        }


    }
}
