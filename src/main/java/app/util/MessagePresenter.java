package app.util;

import android.app.Activity;
import android.widget.Toast;

/** Shows a short message over the activity. */
public final class MessagePresenter {
    public static void present(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
