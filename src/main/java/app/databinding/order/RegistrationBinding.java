/*
 * Gives the registration screen direct references to the views of its form, so its code reaches
 * each view through a field instead of looking it up by id. The constructor stores each argument
 * in the field of the same name, and then points nine more fields at views it has already
 * received. Each of those pairs is therefore one object: text, checked state or an error set
 * through either name shows on the same view. No lookup or null check happens here, so whatever
 * builds the binding decides what each field holds. getRoot hands back the outermost layout that
 * contains the rest.
 */
package app.databinding.order;

import android.widget.RelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Views of zoombox_user_registration_activity (the Zoombox club registration form). The submit
 * action reads some views under other names (the consent switches as check boxes, the phone, RG and
 * CEP fields); those names are the same views.
 */
public final class RegistrationBinding {
  /**
   * The layout returned by getRoot; every other view here sits somewhere under it.
   */
  public final RelativeLayout rootView;
  /**
   * Also reachable as termsCheckBox, which holds this very object.
   */
  public final SwitchMaterial aggrementSwitch;
  public final LinearLayout aggrementSwitchLayout;
  public final TextView aggrementSwitchTextView;
  public final TextInputEditText birthDateEditText;
  public final TextInputLayout birthDateTextInputLayout;
  public final TextInputLayout cepTextInputLayout;
  public final TextInputEditText cityEditText;
  public final TextInputLayout cityTextInputLayout;
  public final Spinner classificationClientSpinner;
  public final TextInputEditText complementEditText;
  public final TextInputLayout complementTextInputLayout;
  public final TextInputEditText confirmEmailEditText;
  public final TextInputLayout confirmTextInputLayout;
  public final TextInputLayout cpfTextInputLayout;
  /**
   * The CPF field has no second name; of the two document fields, only the RG one
   * (documentRgEditText) is shared, with rgEditText.
   */
  public final TextInputEditText documentCpfEditText;
  public final TextInputEditText documentRgEditText;
  public final TextInputEditText emailEditText;
  public final TextInputLayout emailTextInputLayout;
  public final Spinner familyGroupSpinner;
  public final TextInputLayout firstPhoneNumberTextInputLayout;
  public final TextInputEditText fullNameEditText;
  public final TextInputLayout fullNameTextInputLayout;
  public final Spinner genderSpinner;
  public final Spinner maritalStatusSpinner;
  public final TextInputEditText neighborhoodEditText;
  public final TextInputLayout neighborhoodTextInputLayout;
  public final TextView notificationSwitchTextView;
  public final TextInputEditText numberEditText;
  public final TextInputLayout numberTextInputLayout;
  public final TextInputEditText passwordConfirmEditText;
  public final TextInputLayout passwordConfirmTextInputLayout;
  public final TextInputEditText passwordEditText;
  public final TextInputLayout passwordTextInputLayout;
  /**
   * Shared with phoneEditText, while telephoneNumberEditText below is shared with
   * landlineEditText; the two phone fields are separate objects.
   */
  public final TextInputEditText phoneNumberEditText;
  public final TextInputEditText postalCodeEditText;
  public final LinearLayout privacyPolicyLayout;
  public final SwitchMaterial privacyPolicySwitch;
  public final TextView privacyPolicySwitchTextView;
  public final Spinner professionSpinner;
  public final LinearLayout receiveNotificationLayout;
  public final SwitchMaterial receiveNotificationSwitch;
  public final LinearLayout receiveOfferLayout;
  public final SwitchMaterial receiveOfferSwitch;
  public final TextView receiveOfferSwitchTextView;
  public final TextInputLayout rgTextInputLayout;
  public final Button saveButton;
  public final TextInputLayout secondPhoneNumberTextInputLayout;
  public final TextInputEditText stateEditText;
  public final TextInputLayout stateTextInputLayout;
  public final Spinner storeSpinner;
  public final TextInputEditText streetEditText;
  public final TextInputLayout streetTextInputLayout;
  public final TextInputEditText telephoneNumberEditText;
  public final Toolbar toolbar;
  public final AppBarLayout toolbarLayout;
  public final Spinner typePersonSpinner;

  /**
   * Each field from here down takes the reference of a constructor parameter that already fills a
   * field above, with no parameter of its own. Such a field can never point at a different view
   * from its partner. For example, setting text on phoneEditText changes what phoneNumberEditText
   * reads.
   */
  public final TextInputEditText phoneEditText;
  public final TextInputEditText landlineEditText;
  public final TextInputEditText rgEditText;
  public final TextInputEditText cepEditText;
  public final TextInputEditText confirmPasswordEditText;
  /**
   * Typed SwitchMaterial despite the CheckBox name, because it is the receiveNotificationSwitch
   * object. Calls such as isChecked or setChecked act on that switch.
   */
  public final SwitchMaterial notificationsCheckBox;
  public final SwitchMaterial emailOffersCheckBox;
  /**
   * The same object as aggrementSwitch. The terms consent is read and set on the switch that
   * shares the row with aggrementSwitchTextView.
   */
  public final SwitchMaterial termsCheckBox;
  public final SwitchMaterial privacyCheckBox;

  /**
   * Takes 57 views in the order of the fields above. The binding is positional, so two arguments
   * of the same type given in swapped order still compile but attach the wrong view to each name.
   * This matters most among the many TextInputEditText and TextInputLayout parameters.
   */
  public RegistrationBinding(RelativeLayout rootView,
      SwitchMaterial aggrementSwitch,
      LinearLayout aggrementSwitchLayout,
      TextView aggrementSwitchTextView,
      TextInputEditText birthDateEditText,
      TextInputLayout birthDateTextInputLayout,
      TextInputLayout cepTextInputLayout,
      TextInputEditText cityEditText,
      TextInputLayout cityTextInputLayout,
      Spinner classificationClientSpinner,
      TextInputEditText complementEditText,
      TextInputLayout complementTextInputLayout,
      TextInputEditText confirmEmailEditText,
      TextInputLayout confirmTextInputLayout,
      TextInputLayout cpfTextInputLayout,
      TextInputEditText documentCpfEditText,
      TextInputEditText documentRgEditText,
      TextInputEditText emailEditText,
      TextInputLayout emailTextInputLayout,
      Spinner familyGroupSpinner,
      TextInputLayout firstPhoneNumberTextInputLayout,
      TextInputEditText fullNameEditText,
      TextInputLayout fullNameTextInputLayout,
      Spinner genderSpinner,
      Spinner maritalStatusSpinner,
      TextInputEditText neighborhoodEditText,
      TextInputLayout neighborhoodTextInputLayout,
      TextView notificationSwitchTextView,
      TextInputEditText numberEditText,
      TextInputLayout numberTextInputLayout,
      TextInputEditText passwordConfirmEditText,
      TextInputLayout passwordConfirmTextInputLayout,
      TextInputEditText passwordEditText,
      TextInputLayout passwordTextInputLayout,
      TextInputEditText phoneNumberEditText,
      TextInputEditText postalCodeEditText,
      LinearLayout privacyPolicyLayout,
      SwitchMaterial privacyPolicySwitch,
      TextView privacyPolicySwitchTextView,
      Spinner professionSpinner,
      LinearLayout receiveNotificationLayout,
      SwitchMaterial receiveNotificationSwitch,
      LinearLayout receiveOfferLayout,
      SwitchMaterial receiveOfferSwitch,
      TextView receiveOfferSwitchTextView,
      TextInputLayout rgTextInputLayout,
      Button saveButton,
      TextInputLayout secondPhoneNumberTextInputLayout,
      TextInputEditText stateEditText,
      TextInputLayout stateTextInputLayout,
      Spinner storeSpinner,
      TextInputEditText streetEditText,
      TextInputLayout streetTextInputLayout,
      TextInputEditText telephoneNumberEditText,
      Toolbar toolbar,
      AppBarLayout toolbarLayout,
      Spinner typePersonSpinner) {
    // Each of these assignments copies one parameter into its field, in declaration order, with no
    // checks. A null argument stays null in its field.
    this.rootView = rootView;
    this.aggrementSwitch = aggrementSwitch;
    this.aggrementSwitchLayout = aggrementSwitchLayout;
    this.aggrementSwitchTextView = aggrementSwitchTextView;
    this.birthDateEditText = birthDateEditText;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.cepTextInputLayout = cepTextInputLayout;
    this.cityEditText = cityEditText;
    this.cityTextInputLayout = cityTextInputLayout;
    this.classificationClientSpinner = classificationClientSpinner;
    this.complementEditText = complementEditText;
    this.complementTextInputLayout = complementTextInputLayout;
    this.confirmEmailEditText = confirmEmailEditText;
    this.confirmTextInputLayout = confirmTextInputLayout;
    this.cpfTextInputLayout = cpfTextInputLayout;
    this.documentCpfEditText = documentCpfEditText;
    this.documentRgEditText = documentRgEditText;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.familyGroupSpinner = familyGroupSpinner;
    this.firstPhoneNumberTextInputLayout = firstPhoneNumberTextInputLayout;
    this.fullNameEditText = fullNameEditText;
    this.fullNameTextInputLayout = fullNameTextInputLayout;
    this.genderSpinner = genderSpinner;
    this.maritalStatusSpinner = maritalStatusSpinner;
    this.neighborhoodEditText = neighborhoodEditText;
    this.neighborhoodTextInputLayout = neighborhoodTextInputLayout;
    this.notificationSwitchTextView = notificationSwitchTextView;
    this.numberEditText = numberEditText;
    this.numberTextInputLayout = numberTextInputLayout;
    this.passwordConfirmEditText = passwordConfirmEditText;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicySwitch = privacyPolicySwitch;
    this.privacyPolicySwitchTextView = privacyPolicySwitchTextView;
    this.professionSpinner = professionSpinner;
    this.receiveNotificationLayout = receiveNotificationLayout;
    this.receiveNotificationSwitch = receiveNotificationSwitch;
    this.receiveOfferLayout = receiveOfferLayout;
    this.receiveOfferSwitch = receiveOfferSwitch;
    this.receiveOfferSwitchTextView = receiveOfferSwitchTextView;
    this.rgTextInputLayout = rgTextInputLayout;
    this.saveButton = saveButton;
    this.secondPhoneNumberTextInputLayout = secondPhoneNumberTextInputLayout;
    this.stateEditText = stateEditText;
    this.stateTextInputLayout = stateTextInputLayout;
    this.storeSpinner = storeSpinner;
    this.streetEditText = streetEditText;
    this.streetTextInputLayout = streetTextInputLayout;
    this.telephoneNumberEditText = telephoneNumberEditText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.typePersonSpinner = typePersonSpinner;
    // These read the parameters, not the fields, so they do not rely on the assignments above
    // having run first. If a parameter is null, both of its names end up null.
    this.phoneEditText = phoneNumberEditText;
    this.landlineEditText = telephoneNumberEditText;
    this.rgEditText = documentRgEditText;
    this.cepEditText = postalCodeEditText;
    this.confirmPasswordEditText = passwordConfirmEditText;
    this.notificationsCheckBox = receiveNotificationSwitch;
    this.emailOffersCheckBox = receiveOfferSwitch;
    this.termsCheckBox = aggrementSwitch;
    this.privacyCheckBox = privacyPolicySwitch;
  }

  /**
   * Returns the stored root unchanged. Its RelativeLayout type means callers need no cast to use
   * it as that layout.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }
}
