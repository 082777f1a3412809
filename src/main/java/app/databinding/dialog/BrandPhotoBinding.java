package app.databinding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of the one-line text dialog body (dialog_list_name): a LinearLayout holding the text
 * field, used to name a new shopping list.
 */
public final class BrandPhotoBinding implements ViewBinding {

  public final LinearLayout root;

  public final EditText editDialog;

  public BrandPhotoBinding(LinearLayout root, EditText editDialog) {
    this.root = root;
    this.editDialog = editDialog;
  }

  /** Inflated with no parent: the dialog that shows it supplies the layout params. */
  public static BrandPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** parent must be non-null when attachToParent is true. */
  public static BrandPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.dialog_list_name, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  public static BrandPhotoBinding bind(View rootView) {
    int id = R.id.editDialog;
    EditText editDialog = ViewBindings.findChildViewById(rootView, id);
    if (editDialog != null) {
      return new BrandPhotoBinding((LinearLayout) rootView, editDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
