package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks a view up by id among rootView's descendants (rootView itself excluded), like
 * androidx ViewBindings.findChildViewById; null when the layout has no such view.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Same lookup, typed by the caller's variable. */
    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
