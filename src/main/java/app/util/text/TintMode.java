package app.util.text;

import android.graphics.PorterDuff;

/**
 * How a tint color is laid over a drawable, as a PorterDuff mode.
 */
public enum TintMode {
    SRC_ATOP(PorterDuff.Mode.SRC_ATOP);

    public final PorterDuff.Mode mode;

    TintMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }
}
