package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen from a plain context (the application's) with the given Intent flags.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void start(Context context, Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, Class<?> activityClass, int flags) {
        start(context, activityClass, flags);
    }
}
