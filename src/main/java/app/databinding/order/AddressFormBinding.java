package app.databinding.order;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the address form layout.
 *
 */
public final class AddressFormBinding {

    /**
     * The root layout of the address form.
     *
     */
    public final ConstraintLayout root;

    /**
     * The form container.
     *
     */
    public final LinearLayout formContainer;

    /**
     * The first name input.
     *
     */
    public final TextInputEditText firstNameInput;

    /**
     * The first name input layout.
     *
     */
    public final TextInputLayout firstNameLayout;

    /**
     * The scroll view.
     *
     */
    public final ScrollView scrollView;

    /**
     * The last name input.
     *
     */
    public final TextInputEditText lastNameInput;

    /**
     * The last name input layout.
     *
     */
    public final TextInputLayout lastNameLayout;

    /**
     * The address input.
     *
     */
    public final TextInputEditText addressInput;

    /**
     * The address input layout.
     *
     */
    public final TextInputLayout addressLayout;

    /**
     * The apartment input.
     *
     */
    public final TextInputEditText apartmentInput;

    /**
     * The apartment input layout.
     *
     */
    public final TextInputLayout apartmentLayout;

    /**
     * The phone input.
     *
     */
    public final TextInputEditText phoneInput;

    /**
     * The save button.
     *
     */
    public final Button saveButton;

    /**
     * The e-mail input.
     *
     */
    public final TextInputEditText emailInput;

    /**
     * The e-mail input layout.
     *
     */
    public final TextInputLayout emailLayout;

    /**
     * The password input.
     *
     */
    public final TextInputEditText passwordInput;

    /**
     * The password input layout.
     *
     */
    public final TextInputLayout passwordLayout;

    /**
     * The options container.
     *
     */
    public final LinearLayout optionsContainer;

    /**
     * The company input.
     *
     */
    public final TextInputEditText companyInput;

    /**
     * The company input layout.
     *
     */
    public final TextInputLayout companyLayout;

    /**
     * The VAT input.
     *
     */
    public final TextInputEditText vatInput;

    /**
     * The VAT input layout.
     *
     */
    public final TextInputLayout vatLayout;

    /**
     * The fax input.
     *
     */
    public final TextInputEditText faxInput;

    /**
     * The fax input layout.
     *
     */
    public final TextInputLayout faxLayout;

    /**
     * The website input.
     *
     */
    public final TextInputEditText websiteInput;

    /**
     * The notes input.
     *
     */
    public final TextInputEditText notesInput;

    /**
     * The cancel button.
     *
     */
    public final Button cancelButton;

    /**
     * The referral input.
     *
     */
    public final TextInputEditText referralInput;

    /**
     * The referral input layout.
     *
     */
    public final TextInputLayout referralLayout;

    /**
     * The birth date input.
     *
     */
    public final TextInputEditText birthInput;

    /**
     * The birth date input layout.
     *
     */
    public final TextInputLayout birthLayout;

    /**
     * The newsletter switch.
     *
     */
    public final Switch newsletterSwitch;

    // The card payment sheet (online_payment_form_bottomsheet) reads its views under their layout
    // ids. Each one below is the view passed in the constructor slot named beside it.
    public final LinearLayout addressInfoLayout; // formContainer
    public final TextInputEditText birthDateEditText; // firstNameInput
    public final TextInputLayout birthDateText; // firstNameLayout
    public final LinearLayout cardNumberContainer; // lastNameContainer
    public final TextInputEditText cardNumberEditText; // lastNameInput
    public final TextInputLayout cardNumberText; // lastNameLayout
    public final TextInputEditText cepEditText; // addressInput
    public final TextInputLayout cepText; // addressLayout
    public final TextInputEditText cityEditText; // apartmentInput
    public final TextInputLayout cityText; // apartmentLayout
    public final TextInputEditText complementEditText; // phoneInput
    public final Button continueButton; // saveButton
    public final TextInputEditText cpfEditText; // emailInput
    public final TextInputLayout cpfText; // emailLayout
    public final TextInputEditText cvvEditText; // passwordInput
    public final TextInputLayout cvvText; // passwordLayout
    public final LinearLayout expirationDateCvvContainer; // optionsContainer
    public final TextInputEditText expirationDateEditText; // companyInput
    public final TextInputLayout expirationDateText; // companyLayout
    public final LinearLayout nameContainer; // vatContainer
    public final TextInputEditText nameEditText; // vatInput
    public final TextInputLayout nameText; // vatLayout
    public final TextInputEditText neighborhoodEditText; // faxInput
    public final TextInputLayout neighborhoodText; // faxLayout
    public final TextInputEditText numberEditText; // websiteInput
    public final TextInputLayout numberText; // websiteLayout
    public final TextInputEditText referenceEditText; // notesInput
    public final TextInputLayout referenceText; // notesLayout
    public final Button refuseButton; // cancelButton
    public final TextInputEditText stateEditText; // referralInput
    public final TextInputLayout stateText; // referralLayout
    public final TextInputEditText streetEditText; // birthInput
    public final TextInputLayout streetText; // birthLayout
    public final Switch switchButton; // newsletterSwitch
    // Names other parts of the card sheet use: the billing address fields (AddressFillCallback,
    // IsTextNotEmptyCheck), the switch (IsTermsUnchecked) and the CEP's layout and block, where
    // ShowFieldErrors shows a CEP error.
    public final TextInputEditText streetInput; // birthInput
    public final TextInputEditText neighborhoodInput; // faxInput
    public final TextInputEditText cityInput; // apartmentInput
    public final TextInputEditText stateInput; // referralInput
    public final Switch termsCheckBox; // newsletterSwitch
    public final TextInputLayout field; // addressLayout
    public final LinearLayout anchorView; // formContainer

    /**
     * The constructor of the class. Views without a field here are not kept.
     *
     * @param root the root layout of the address form.
     *
     * @param formContainer the form container.
     *
     * @param title the title text view.
     *
     * @param firstNameInput the first name input.
     *
     * @param firstNameLayout the first name input layout.
     *
     * @param scrollView the scroll view.
     *
     * @param lastNameContainer the last name container.
     *
     * @param lastNameInput the last name input.
     *
     * @param lastNameLayout the last name input layout.
     *
     * @param addressInput the address input.
     *
     * @param addressLayout the address input layout.
     *
     * @param apartmentInput the apartment input.
     *
     * @param apartmentDetails the apartment details container.
     *
     * @param apartmentLayout the apartment input layout.
     *
     * @param phoneInput the phone input.
     *
     * @param phoneLayout the phone input layout.
     *
     * @param saveButton the save button.
     *
     * @param emailInput the e-mail input.
     *
     * @param emailLayout the e-mail input layout.
     *
     * @param passwordInput the password input.
     *
     * @param passwordLayout the password input layout.
     *
     * @param optionsContainer the options container.
     *
     * @param companyInput the company input.
     *
     * @param companyLayout the company input layout.
     *
     * @param vatContainer the VAT container.
     *
     * @param vatInput the VAT input.
     *
     * @param vatLayout the VAT input layout.
     *
     * @param faxInput the fax input.
     *
     * @param faxLayout the fax input layout.
     *
     * @param websiteContainer the website container.
     *
     * @param websiteInput the website input.
     *
     * @param websiteLayout the website input layout.
     *
     * @param notesInput the notes input.
     *
     * @param notesLayout the notes input layout.
     *
     * @param cancelButton the cancel button.
     *
     * @param referralInput the referral input.
     *
     * @param referralLayout the referral input layout.
     *
     * @param birthInput the birth date input.
     *
     * @param birthLayout the birth date input layout.
     *
     * @param passwordExplanationLabel the password explanation text view.
     *
     * @param newsletterSwitch the newsletter switch.
     *
     * @param footerText the footer text view.
     *
     * @param footerContainer the footer container.
     */
    public AddressFormBinding(ConstraintLayout root, LinearLayout formContainer, TextView title,
                              TextInputEditText firstNameInput, TextInputLayout firstNameLayout, ScrollView scrollView,
                              LinearLayout lastNameContainer, TextInputEditText lastNameInput,
                              TextInputLayout lastNameLayout, TextInputEditText addressInput,
                              TextInputLayout addressLayout, TextInputEditText apartmentInput,
                              LinearLayout apartmentDetails, TextInputLayout apartmentLayout,
                              TextInputEditText phoneInput, TextInputLayout phoneLayout,
                              Button saveButton, TextInputEditText emailInput,
                              TextInputLayout emailLayout, TextInputEditText passwordInput,
                              TextInputLayout passwordLayout, LinearLayout optionsContainer,
                              TextInputEditText companyInput, TextInputLayout companyLayout,
                              LinearLayout vatContainer, TextInputEditText vatInput,
                              TextInputLayout vatLayout, TextInputEditText faxInput,
                              TextInputLayout faxLayout, LinearLayout websiteContainer,
                              TextInputEditText websiteInput, TextInputLayout websiteLayout,
                              TextInputEditText notesInput, TextInputLayout notesLayout,
                              Button cancelButton, TextInputEditText referralInput,
                              TextInputLayout referralLayout, TextInputEditText birthInput,
                              TextInputLayout birthLayout, TextView passwordExplanationLabel, Switch newsletterSwitch,
                              TextView footerText, LinearLayout footerContainer) {
        // Of the 43 parameters only 32 are stored. title, lastNameContainer, apartmentDetails,
        // phoneLayout, vatContainer, websiteContainer, websiteLayout, notesLayout,
        // passwordExplanationLabel, footerText and footerContainer are accepted but not kept.
        this.root = root;
        // Seven parameters are LinearLayout, and only formContainer and optionsContainer are
        // stored. A swap among these positions compiles and may keep a container meant for a
        // dropped slot.
        this.formContainer = formContainer;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.scrollView = scrollView;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.apartmentInput = apartmentInput;
        this.apartmentLayout = apartmentLayout;
        // phoneLayout is dropped, so unlike most inputs the phone field has no TextInputLayout
        // field here.
        this.phoneInput = phoneInput;
        // saveButton and cancelButton are both Button, and only their position separates them.
        this.saveButton = saveButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.optionsContainer = optionsContainer;
        this.companyInput = companyInput;
        this.companyLayout = companyLayout;
        this.vatInput = vatInput;
        this.vatLayout = vatLayout;
        this.faxInput = faxInput;
        this.faxLayout = faxLayout;
        // websiteLayout is dropped, so websiteInput is kept without its layout.
        this.websiteInput = websiteInput;
        // notesLayout is dropped the same way, leaving notesInput without a layout field.
        this.notesInput = notesInput;
        this.cancelButton = cancelButton;
        this.referralInput = referralInput;
        this.referralLayout = referralLayout;
        this.birthInput = birthInput;
        this.birthLayout = birthLayout;
        // newsletterSwitch is the platform Switch. It sits between two dropped TextView
        // parameters, passwordExplanationLabel and footerText. Switch is itself a TextView
        // subclass, so passing it one slot off on either side still compiles.
        this.newsletterSwitch = newsletterSwitch;
        this.addressInfoLayout = formContainer;
        this.birthDateEditText = firstNameInput;
        this.birthDateText = firstNameLayout;
        this.cardNumberContainer = lastNameContainer;
        this.cardNumberEditText = lastNameInput;
        this.cardNumberText = lastNameLayout;
        this.cepEditText = addressInput;
        this.cepText = addressLayout;
        this.cityEditText = apartmentInput;
        this.cityText = apartmentLayout;
        this.complementEditText = phoneInput;
        this.continueButton = saveButton;
        this.cpfEditText = emailInput;
        this.cpfText = emailLayout;
        this.cvvEditText = passwordInput;
        this.cvvText = passwordLayout;
        this.expirationDateCvvContainer = optionsContainer;
        this.expirationDateEditText = companyInput;
        this.expirationDateText = companyLayout;
        this.nameContainer = vatContainer;
        this.nameEditText = vatInput;
        this.nameText = vatLayout;
        this.neighborhoodEditText = faxInput;
        this.neighborhoodText = faxLayout;
        this.numberEditText = websiteInput;
        this.numberText = websiteLayout;
        this.referenceEditText = notesInput;
        this.referenceText = notesLayout;
        this.refuseButton = cancelButton;
        this.stateEditText = referralInput;
        this.stateText = referralLayout;
        this.streetEditText = birthInput;
        this.streetText = birthLayout;
        this.switchButton = newsletterSwitch;
        this.streetInput = birthInput;
        this.neighborhoodInput = faxInput;
        this.cityInput = apartmentInput;
        this.stateInput = referralInput;
        this.termsCheckBox = newsletterSwitch;
        this.field = addressLayout;
        this.anchorView = formContainer;
    }
}
