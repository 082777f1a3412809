package app.logging;

import android.app.Activity;
import android.util.Log;

/**
 * Logs the text of a dialog a screen showed (for support: which message the customer saw).
 */
public final class DialogMessageLogger {
    private static final String TAG = "DialogMessage";

    private DialogMessageLogger() {
    }

    public static void log(Activity activity, String message) {
        Log.i(TAG, activity.getClass().getSimpleName() + ": " + message);
    }
}
