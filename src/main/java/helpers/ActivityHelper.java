package helpers;

import callbacks.ReloadCallback;
import com.caltanor.core.activities.InformationActivity;

/** Keeps the data step's reload callback: the address screen runs it after the address changed. */
public final class ActivityHelper {
    public static ReloadCallback reloadCallback;

    public static void register(InformationActivity activity, ReloadCallback callback) {
        reloadCallback = callback;
    }
}
