package graphics;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small UI helpers merged into one class by the optimiser.
 *
 * After an alert dialog is shown, the screens hand its message to announce (also reached as apply,
 * show, showToast, showMessage, logAlert and applyTint(Context, String)) so a screen reader reads
 * it out; screens also announce their purpose when they open. Nothing happens while no
 * accessibility service is on, or when the message is null or empty.
 *
 * convertMap / encodePaymentData give a mutable copy, in the same order, of the payment maps built
 * with mapOf, so the request code can add entries and serialise them.
 */
public final class DrawableTintHelper {
    private DrawableTintHelper() {
    }

    public static void announce(Context context, String message) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.setPackageName(context.getPackageName());
        event.setClassName(context.getClass().getName());
        event.getText().add(message);
        manager.sendAccessibilityEvent(event);
    }

    public static void apply(Context context, String message) {
        announce(context, message);
    }

    public static void show(Context context, String message) {
        announce(context, message);
    }

    public static void showToast(Context context, String message) {
        announce(context, message);
    }

    public static void showMessage(Context context, String message) {
        announce(context, message);
    }

    public static void logAlert(Context context, String message) {
        announce(context, message);
    }

    public static void applyTint(Context context, String message) {
        announce(context, message);
    }

    /**
     * Tints drawable with color in the given mode (the weighed-product badge takes its category's
     * color). The drawable is mutated first, so other views sharing it keep their color. A null
     * drawable (a view without background) is left alone.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (drawable == null) {
            return;
        }
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, mode));
    }

    public static Map<String, Object> convertMap(Map<String, ?> map) {
        return new LinkedHashMap<>(map);
    }

    public static Map<String, Object> encodePaymentData(Map<String, ?> map) {
        return new LinkedHashMap<>(map);
    }
}
