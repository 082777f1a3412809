/*
 * Implements the AppsFlyer conversion listener by writing the payload or error message of each of
 * its four callbacks to the debug log under the tag AppsFlyer; nothing is stored or acted on.
 */
package base;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer conversion-data listener registered at start; the app only logs what arrives.
 */
public final class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // The map's toString prints every key and value on one line.
        Log.d("AppsFlyer", "conversion data: " + data);
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.d("AppsFlyer", "conversion data failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Log.d("AppsFlyer", "app open attribution: " + data);
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.d("AppsFlyer", "attribution failed: " + error);
    }
}
