package app.logging;

import android.content.Context;

import graphics.DrawableTintHelper;

/**
 * Hands the message of an alert just shown to DrawableTintHelper.announce, which reads it out when
 * a screen reader is on.
 */
public final class DialogMessageLogger {
    private DialogMessageLogger() {
    }

    public static void log(Context context, String message) {
        DrawableTintHelper.announce(context, message);
    }
}
