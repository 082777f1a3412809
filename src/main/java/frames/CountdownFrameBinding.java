/*
 * Holds a row's root and its two child views as final fields, set once by the constructor without
 * checks; getRoot returns the stored LinearLayout root.
 */
package frames;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of one shopping-list row (ProductListViewHolder): the list name and its delete button.
 */
public final class CountdownFrameBinding implements ViewBinding {

  public final LinearLayout root;

  public final ImageButton deleteButton;

  public final TextView listNameTextView;

  public CountdownFrameBinding(LinearLayout root, ImageButton deleteButton, TextView listNameTextView) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.listNameTextView = listNameTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
