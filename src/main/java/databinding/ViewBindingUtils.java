package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup the hand-built bindings use: androidx ViewBindings.findChildViewById.
 */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
