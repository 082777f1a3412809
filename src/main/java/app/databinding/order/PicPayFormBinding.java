/*
 * Binds the PicPay payer sheet. inflate builds sheet_picpay with the given parent and attach flag,
 * looks up nine child ids in a fixed order, and passes the cast views to the public constructor,
 * which stores them unchanged. Callers that find the views themselves can also use the constructor
 * directly.
 */
package app.databinding.order;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The PicPay payer form (sheet_picpay): the five fields, continue and close. field and input are
 * the layouts around the CPF and the telephone, where their errors are shown.
 */
public final class PicPayFormBinding {

  final public LinearLayout root;
  final public EditText name;
  final public EditText surname;
  final public EditText cpf;
  final public EditText telephone;
  final public EditText email;
  final public Button continueButton;
  final public ImageButton closeButton;
  final public TextInputLayout field;
  final public TextInputLayout input;

  /**
   * This is the only inflate here that takes a parent and an attach flag. With a non-null parent
   * and attachToParent true, the inflater returns parent itself, so the lookups and the
   * LinearLayout cast below then apply to parent. With attachToParent false, the sheet's own root
   * is returned and the caller adds it.
   */
  public static PicPayFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.sheet_picpay, parent, attachToParent);
    // Lookups stop at the first id not found, so later ids are never tried. For example, a sheet
    // lacking both email and field reports only email. Index order must match the casts in the
    // return statement.
    int[] ids = {R.id.name, R.id.surname, R.id.cpf, R.id.telephone, R.id.email, R.id.continueButton,
        R.id.picPayCloseButton, R.id.field, R.id.input};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new PicPayFormBinding((LinearLayout) rootView, (EditText) views[0], (EditText) views[1],
        (EditText) views[2], (EditText) views[3], (EditText) views[4], (Button) views[5],
        (ImageButton) views[6], (TextInputLayout) views[7], (TextInputLayout) views[8]);
  }

  public PicPayFormBinding(LinearLayout root, EditText name, EditText surname, EditText cpf,
      EditText telephone, EditText email, Button continueButton, ImageButton closeButton,
      TextInputLayout field, TextInputLayout input) {
    this.root = root;
    this.name = name;
    this.surname = surname;
    this.cpf = cpf;
    this.telephone = telephone;
    this.email = email;
    this.continueButton = continueButton;
    this.closeButton = closeButton;
    this.field = field;
    this.input = input;
  }

  public LinearLayout getRoot() {
    return root;
  }
}
