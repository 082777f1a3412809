package app.analytics;

import android.widget.Toast;

/**
 * The last toast shown. Callers cancel it before showing the next one, so messages replace each
 * other instead of queueing.
 */
public final class ToastHolder {
    public static Toast currentToast;

    private ToastHolder() {
    }
}
