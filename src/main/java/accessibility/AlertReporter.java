package accessibility;

import android.content.Context;

import graphics.DrawableTintHelper;

/**
 * Hands the message of an alert just shown to DrawableTintHelper.announce, which reads it out when
 * a screen reader is on.
 */
public final class AlertReporter {
    private AlertReporter() {
    }

    public static void report(Context context, String message) {
        DrawableTintHelper.announce(context, message);
    }
}
