package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Wraps a drawable so that setTint works on it on every API level (DrawableCompat.wrap).
 */
public final class DrawableTinting {
    private DrawableTinting() {
    }

    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
