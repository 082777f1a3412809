/*
 * Binds the card payment sheet. inflate builds payment_form_bottomsheet, resolves thirty-two child
 * ids from one array in form order, and hands the views to a private constructor that casts each
 * slot to its field's type. inflate is the only way to get an instance, and it throws on any id
 * not found, so every field is non-null once it returns. Field names do not always follow the ids,
 * so the array's order, not the names, decides which view each field holds.
 */
package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The card form of PaymentFragment (payment_form_bottomsheet). Several names are the same view, as
 * the form's parts name them: validityLayout / validityContainer are the holder name's,
 * nameInputLayout / nameContainer the security code's, field / anchorView the CPF's,
 * mobilePhoneInput is the billing CEP, fullNameInput the reference spot and termsCheckBox the
 * same-address box.
 */
public final class PaymentFormBinding {

  final public LinearLayout root;
  final public TextView title;
  final public ScrollView scrollView;
  final public LinearLayout validityContainer;
  final public TextInputLayout validityLayout;
  final public TextInputEditText holderNameInput;
  final public LinearLayout cardNumberContainer;
  final public TextInputLayout cardNumberLayout;
  final public TextInputEditText cardNumberInput;
  final public LinearLayout expiryContainer;
  final public TextInputLayout expiryLayout;
  final public TextInputEditText expiryInput;
  final public LinearLayout nameContainer;
  final public TextInputLayout nameInputLayout;
  final public TextInputEditText securityCodeInput;
  final public SwitchCompat documentSwitch;
  final public LinearLayout anchorView;
  final public TextInputLayout field;
  final public TextInputEditText documentNumberInput;
  final public TextInputLayout birthDateLayout;
  final public TextInputEditText birthDateInput;
  final public CheckBox sameAddressCheckbox;
  final public CheckBox termsCheckBox;
  final public LinearLayout billingAddressContainer;
  final public TextInputLayout cepLayout;
  final public TextInputEditText mobilePhoneInput;
  final public TextInputEditText streetInput;
  final public TextInputEditText addressNumberInput;
  final public TextInputEditText complementInput;
  final public TextInputEditText fullNameInput;
  final public TextInputEditText neighborhoodInput;
  final public TextInputEditText cityInput;
  final public TextInputEditText stateInput;
  final public Button continueButton;

  /**
   * The layout is inflated with no parent, so the caller attaches root. For example, a bottom
   * sheet sets it as its content.
   */
  public static PaymentFormBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.payment_form_bottomsheet, null, false);
    // Position i here is what the constructor reads as views[i]. Inserting an id shifts every
    // later field: one added before cepInput would put cepInput's view into streetInput, and the
    // new view into mobilePhoneInput.
    int[] ids = {R.id.paymentFormTitle, R.id.paymentFormScrollView, R.id.holderNameContainer,
        R.id.holderNameLayout, R.id.holderNameInput, R.id.cardNumberContainer, R.id.cardNumberLayout,
        R.id.cardNumberInput, R.id.expiryContainer, R.id.expiryLayout, R.id.expiryInput,
        R.id.securityCodeContainer, R.id.securityCodeLayout, R.id.securityCodeInput, R.id.documentSwitch,
        R.id.documentContainer, R.id.documentLayout, R.id.documentNumberInput, R.id.birthDateLayout,
        R.id.birthDateInput, R.id.sameAddressCheckbox, R.id.billingAddressContainer, R.id.cepLayout,
        R.id.cepInput, R.id.streetInput, R.id.addressNumberInput, R.id.complementInput,
        R.id.referenceInput, R.id.neighborhoodInput, R.id.cityInput, R.id.stateInput, R.id.continueButton};
    View[] views = new View[ids.length];
    // The loop stops at the first id not found among root's children and throws with its resource
    // name, so later ids are never looked up. For example, a form lacking both stateInput and
    // continueButton reports only stateInput.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast assumes the layout's top view is a LinearLayout; any other type throws
    // ClassCastException after all lookups have passed.
    return new PaymentFormBinding((LinearLayout) rootView, views);
  }

  /**
   * This constructor is private, so views reach it only from inflate, which has already checked
   * every slot for null. Each cast throws ClassCastException if the layout gives an id a different
   * type. For example, a plain EditText at documentNumberInput would fail the TextInputEditText
   * cast.
   */
  private PaymentFormBinding(LinearLayout root, View[] views) {
    this.root = root;
    this.title = (TextView) views[0];
    this.scrollView = (ScrollView) views[1];
    this.validityContainer = (LinearLayout) views[2];
    this.validityLayout = (TextInputLayout) views[3];
    this.holderNameInput = (TextInputEditText) views[4];
    this.cardNumberContainer = (LinearLayout) views[5];
    this.cardNumberLayout = (TextInputLayout) views[6];
    this.cardNumberInput = (TextInputEditText) views[7];
    this.expiryContainer = (LinearLayout) views[8];
    this.expiryLayout = (TextInputLayout) views[9];
    this.expiryInput = (TextInputEditText) views[10];
    this.nameContainer = (LinearLayout) views[11];
    this.nameInputLayout = (TextInputLayout) views[12];
    this.securityCodeInput = (TextInputEditText) views[13];
    this.documentSwitch = (SwitchCompat) views[14];
    this.anchorView = (LinearLayout) views[15];
    this.field = (TextInputLayout) views[16];
    this.documentNumberInput = (TextInputEditText) views[17];
    this.birthDateLayout = (TextInputLayout) views[18];
    this.birthDateInput = (TextInputEditText) views[19];
    this.sameAddressCheckbox = (CheckBox) views[20];
    // termsCheckBox has no id or lookup of its own. It is the same CheckBox object as
    // sameAddressCheckbox, so listeners or checked state set through either name apply to both.
    this.termsCheckBox = this.sameAddressCheckbox;
    this.billingAddressContainer = (LinearLayout) views[21];
    this.cepLayout = (TextInputLayout) views[22];
    this.mobilePhoneInput = (TextInputEditText) views[23];
    this.streetInput = (TextInputEditText) views[24];
    this.addressNumberInput = (TextInputEditText) views[25];
    this.complementInput = (TextInputEditText) views[26];
    this.fullNameInput = (TextInputEditText) views[27];
    this.neighborhoodInput = (TextInputEditText) views[28];
    this.cityInput = (TextInputEditText) views[29];
    this.stateInput = (TextInputEditText) views[30];
    this.continueButton = (Button) views[31];
  }

  /**
   * Returns the same object as root; the class does not implement ViewBinding, so this is
   * reachable only on this type.
   */
  public LinearLayout getRoot() {
    return root;
  }
}
