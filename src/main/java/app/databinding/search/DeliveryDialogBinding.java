package app.databinding.search;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The part of the search-screen binding that the paging and add-to-cart callbacks read: the
 * results list and the search field. The full binding is app.databinding.DeliveryDialogBinding,
 * which extends this one, so the activity's binding can be handed over as it is.
 */
public class DeliveryDialogBinding implements ViewBinding {

  public final ConstraintLayout root;

  /** The results list; null in layouts without one. */
  public final RecyclerView recyclerView;

  /** The text field the user types in. */
  public final EditText searchField;

  protected DeliveryDialogBinding(ConstraintLayout root, RecyclerView recyclerView,
                                  EditText searchField) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
