// Plain stand-in for the ClearSale behaviour SDK (sale.clear.behavior.android; a device
// anti-fraud service that no registry serves), with only the members the payment step calls. It
// collects nothing: it only keeps the session ids it was asked to collect for.
package sale.clear.behavior.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Behavior {
    private static Behavior instance;

    public final String appCode;
    public final List<String> collectedSessions = new ArrayList<>();
    public boolean started;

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
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void collectDeviceInformation(String sessionId) {
        collectedSessions.add(sessionId);
    }
}
