// Plain stand-in for the ClearSale behaviour SDK (sale.clear.behavior.android; a device
// anti-fraud service that no registry serves), with only the members the payment step calls. It
// collects nothing.
package sale.clear.behavior.android;

import android.content.Context;

public final class Behavior {
    private static Behavior instance;

    public final String appCode;

    private Behavior(String appCode) {
        this.appCode = appCode;
    }

    public static synchronized Behavior getInstance(Context context, String appCode) {
        if (instance == null || !instance.appCode.equals(appCode)) {
            instance = new Behavior(appCode);
        }
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }

    public void collectDeviceInformation(String sessionId) {
    }
}
