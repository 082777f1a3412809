package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookup used by the hand-built bindings: the view with the given id among the
 * descendants of rootView (rootView itself is not matched), or null when there is none.
 */
public final class ViewLookup {

  private ViewLookup() {
  }

  public static <T extends View> T findChildView(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
