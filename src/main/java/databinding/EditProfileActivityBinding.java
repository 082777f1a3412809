/*
 * Groups the views of the profile editing screen as final public fields, so screen code reads and
 * fills the form without looking views up by id. The constructor stores each argument in the field
 * of the same name, in one pass and with no checks, so a null argument leaves that field null. As
 * the ViewBinding contract asks, getRoot hands back the outermost view, here the RelativeLayout
 * passed first.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of edit_profile_activity: the profile form (name, phone, e-mail, CPF, birth date,
 * gender) and the address section, shown only with an active CRM.
 */
public final class EditProfileActivityBinding implements ViewBinding {

  public final RelativeLayout root;
  public final LinearLayout addressInfoLayout;
  public final EditText birthDateEditText;
  public final EditText cityEditText;
  public final EditText complementEditText;
  public final EditText cpfEditText;
  public final EditText emailEditText;
  /**
   * The one non-text input: gender is read from the spinner's selection rather than from typed
   * text.
   */
  public final Spinner genderSpinner;
  public final EditText neighborhoodEditText;
  public final EditText numberEditText;
  public final EditText phoneEditText;
  public final EditText postalCodeEditText;
  public final Button saveButton;
  public final EditText stateEditText;
  public final EditText streetEditText;
  public final Toolbar toolbar;
  public final AppBarLayout toolbarLayout;
  public final ImageView userAvatarImageView;
  public final EditText userNameEditText;

  /**
   * Arguments are matched by position only. Twelve of them are EditText, so exchanging two of
   * those in a call still compiles and binds each field to the other's view.
   */
  public EditProfileActivityBinding(RelativeLayout root, LinearLayout addressInfoLayout,
                                    EditText birthDateEditText, EditText cityEditText,
                                    EditText complementEditText, EditText cpfEditText,
                                    EditText emailEditText, Spinner genderSpinner,
                                    EditText neighborhoodEditText, EditText numberEditText,
                                    EditText phoneEditText, EditText postalCodeEditText,
                                    Button saveButton, EditText stateEditText,
                                    EditText streetEditText, Toolbar toolbar,
                                    AppBarLayout toolbarLayout, ImageView userAvatarImageView,
                                    EditText userNameEditText) {
    this.root = root;
    this.addressInfoLayout = addressInfoLayout;
    this.birthDateEditText = birthDateEditText;
    this.cityEditText = cityEditText;
    this.complementEditText = complementEditText;
    this.cpfEditText = cpfEditText;
    this.emailEditText = emailEditText;
    this.genderSpinner = genderSpinner;
    this.neighborhoodEditText = neighborhoodEditText;
    this.numberEditText = numberEditText;
    this.phoneEditText = phoneEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.saveButton = saveButton;
    this.stateEditText = stateEditText;
    this.streetEditText = streetEditText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.userAvatarImageView = userAvatarImageView;
    this.userNameEditText = userNameEditText;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the stored field rather than doing a new lookup, so it is the same view for the
    // whole life of the binding.
    return root;
  }
}
