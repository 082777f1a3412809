package app.device;

import app.config.AppContext;
import app.recommendation.PreferenceStore;

/**
 * Identity of this installation for the recommendation events. uniqueDeviceId caches the UUID
 * stored under UNIQUE_DEVICE_ID; CommonEventParams loads it, or creates and stores it, on first
 * use.
 */
public final class DeviceIdentity {
    public static String uniqueDeviceId;

    private DeviceIdentity() {
    }

    /** The app's preference store, where the device id is kept. */
    public static PreferenceStore getPreferences() {
        return AppContext.getPreferences();
    }
}
