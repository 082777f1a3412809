package app.databinding.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.views.SpinnerView;

/**
 * Holds the views of the checkout form layout.
 *
 */
public final class CheckoutFormBinding {

    /**
     * The root layout of the checkout form layout.
     *
     */
    public final RelativeLayout rootLayout;

    /**
     * The spinner view.
     *
     */
    public final SpinnerView spinner;

    /**
     * The name input.
     *
     */
    public final TextInputEditText nameInput;

    /**
     * The item list.
     *
     */
    public final RecyclerView itemList;

    /**
     * The search field.
     *
     */
    public final EditText searchField;

    /**
     * The name input layout.
     *
     */
    public final TextInputLayout nameLayout;

    /**
     * The email input.
     *
     */
    public final TextInputEditText emailInput;

    /**
     * The email input layout.
     *
     */
    public final TextInputLayout emailLayout;

    /**
     * The phone number input.
     *
     */
    public final TextInputEditText phoneInput;

    /**
     * The submit button.
     *
     */
    public final Button submitButton;

    /**
     * A container of the form.
     *
     */
    public final LinearLayout container;

    /**
     * The footer container of the form.
     *
     */
    public final LinearLayout footerContainer;

    /**
     * The city input.
     *
     */
    public final TextInputEditText cityInput;

    /**
     * The city input layout.
     *
     */
    public final TextInputLayout cityLayout;

    /**
     * The zip code input.
     *
     */
    public final TextInputEditText zipInput;

    /**
     * The switch.
     *
     */
    public final SwitchCompat toggleSwitch;

    /**
     * The check box.
     *
     */
    public final AppCompatCheckBox termsCheckBox;

    /**
     * The scroll view.
     *
     */
    public final ScrollView scrollView;

    /**
     * The section container.
     *
     */
    public final LinearLayout sectionContainer;

    /**
     * The second list.
     *
     */
    public final RecyclerView secondList;

    /**
     * The state input.
     *
     */
    public final TextInputEditText stateInput;

    /**
     * The country input.
     *
     */
    public final TextInputEditText countryInput;

    /**
     * The state input layout.
     *
     */
    public final TextInputLayout stateLayout;

    /**
     * The street input.
     *
     */
    public final TextInputEditText streetInput;

    /**
     * The street input layout.
     *
     */
    public final TextInputLayout streetLayout;

    /**
     * The title text view.
     *
     */
    public final TextView titleText;

    /**
     * The note input.
     *
     */
    public final TextInputEditText noteInput;

    /**
     * The extra input.
     *
     */
    public final TextInputEditText extraInput;

    /**
     * The note input layout.
     *
     */
    public final TextInputLayout noteLayout;

    /**
     * The reference input.
     *
     */
    public final TextInputEditText referenceInput;

    /**
     * The bottom container.
     *
     */
    public final LinearLayout bottomContainer;

    /**
     * The code input.
     *
     */
    public final TextInputEditText codeInput;

    /**
     * The code input layout.
     *
     */
    public final TextInputLayout codeLayout;

    /**
     * The birth date input.
     *
     */
    public final TextInputEditText birthdateInput;

    /**
     * The birth date input layout.
     *
     */
    public final TextInputLayout birthdateLayout;

    // The same views under the layout's ids, as InformationActivity and its callbacks name them.
    public final RelativeLayout root;
    public final SpinnerView activityIndicator;
    public final TextInputEditText additionalInfoEditText;
    public final RecyclerView bagsRecyclerView;
    public final EditText birthDateEditText;
    public final TextInputLayout birthDateTextInputLayout;
    public final TextInputEditText cepEditText;
    public final TextInputLayout cepTextInputLayout;
    public final TextInputEditText complementEditText;
    public final Button continueButton;
    public final LinearLayout customBagsLinearLayout;
    public final LinearLayout districtAndComplementEditText;
    public final TextInputEditText documentEditText;
    public final TextInputLayout documentTextInpuLayout;
    public final TextInputEditText emailEditText;
    public final SwitchCompat exemptedFromStateRegistrationSwitch;
    public final AppCompatCheckBox hasMeliuzCheckBox;
    public final ScrollView informationsScrollView;
    public final LinearLayout missingItemsOptionsLinearLayout;
    public final RecyclerView missingItemsOptionsRecyclerView;
    public final TextInputEditText nameEditText;
    public final TextInputEditText neighborhoodEditText;
    public final TextInputLayout neighborhoodTextInputLayout;
    public final TextInputEditText numberEditText;
    public final TextInputLayout numberTextInputLayout;
    public final TextView optionalEmailTextView;
    public final TextInputEditText phoneNumberEditText;
    public final TextInputEditText referenceEditText;
    public final TextInputLayout referenceTextInputLayout;
    public final TextInputEditText secondPhoneNumberEditText;
    public final LinearLayout stateRegistrationContainer;
    public final TextInputEditText stateRegistrationEditText;
    public final TextInputLayout stateRegistrationTextLayout;
    public final TextInputEditText streetEditText;
    public final TextInputLayout streetTextInputLayout;

    /**
     * The constructor of the class.
     *
     * @param rootLayout the root layout of the checkout form layout.
     *
     * @param spinner the spinner view.
     *
     * @param nameInput the name input.
     *
     * @param itemList the item list.
     *
     * @param searchField the search field.
     *
     * @param nameLayout the name input layout.
     *
     * @param emailInput the email input.
     *
     * @param emailLayout the email input layout.
     *
     * @param phoneInput the phone number input.
     *
     * @param submitButton the submit button.
     *
     * @param container a container of the form.
     *
     * @param footerContainer the footer container of the form.
     *
     * @param cityInput the city input.
     *
     * @param cityLayout the city input layout.
     *
     * @param zipInput the zip code input.
     *
     * @param toggleSwitch the switch.
     *
     * @param termsCheckBox the check box.
     *
     * @param scrollView the scroll view.
     *
     * @param sectionContainer the section container.
     *
     * @param secondList the second list.
     *
     * @param stateInput the state input.
     *
     * @param countryInput the country input.
     *
     * @param stateLayout the state input layout.
     *
     * @param streetInput the street input.
     *
     * @param streetLayout the street input layout.
     *
     * @param titleText the title text view.
     *
     * @param noteInput the note input.
     *
     * @param extraInput the extra input.
     *
     * @param noteLayout the note input layout.
     *
     * @param referenceInput the reference input.
     *
     * @param bottomContainer the bottom container.
     *
     * @param codeInput the code input.
     *
     * @param codeLayout the code input layout.
     *
     * @param birthdateInput the birth date input.
     *
     * @param birthdateLayout the birth date input layout.
     */
    public CheckoutFormBinding(RelativeLayout rootLayout, SpinnerView spinner,
                               TextInputEditText nameInput, RecyclerView itemList,
                               EditText searchField, TextInputLayout nameLayout,
                               TextInputEditText emailInput, TextInputLayout emailLayout,
                               TextInputEditText phoneInput, Button submitButton,
                               LinearLayout container, LinearLayout footerContainer,
                               TextInputEditText cityInput, TextInputLayout cityLayout,
                               TextInputEditText zipInput, SwitchCompat toggleSwitch,
                               AppCompatCheckBox termsCheckBox, ScrollView scrollView,
                               LinearLayout sectionContainer, RecyclerView secondList,
                               TextInputEditText stateInput, TextInputEditText countryInput,
                               TextInputLayout stateLayout, TextInputEditText streetInput,
                               TextInputLayout streetLayout, TextView titleText,
                               TextInputEditText noteInput, TextInputEditText extraInput,
                               TextInputLayout noteLayout, TextInputEditText referenceInput,
                               LinearLayout bottomContainer, TextInputEditText codeInput,
                               TextInputLayout codeLayout, TextInputEditText birthdateInput,
                               TextInputLayout birthdateLayout) {
        // Every parameter is kept, one field each, in the declared order. No argument is checked,
        // so a null view is stored as null and fails only where a caller uses it.
        this.rootLayout = rootLayout;
        // spinner is a SpinnerView, not android.widget.Spinner.
        this.spinner = spinner;
        // Thirteen parameters are TextInputEditText and eight are TextInputLayout. An argument
        // passed in the wrong position still compiles, so call sites must keep this exact order.
        this.nameInput = nameInput;
        // itemList and secondList are both RecyclerView. Swapping these two arguments compiles and
        // binds each field to the other list's view.
        this.itemList = itemList;
        // searchField is a plain EditText, not a TextInputEditText like the other inputs, and it
        // has no matching layout field.
        this.searchField = searchField;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        // phoneInput, zipInput, countryInput, extraInput and referenceInput have no
        // TextInputLayout field here. Only the other eight inputs are paired with one.
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        // container, footerContainer, sectionContainer and bottomContainer are all LinearLayout,
        // so only their position tells them apart.
        this.container = container;
        this.footerContainer = footerContainer;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.zipInput = zipInput;
        // toggleSwitch and termsCheckBox are the AppCompat widgets. Other bindings in this package
        // use the platform Switch and CheckBox instead.
        this.toggleSwitch = toggleSwitch;
        this.termsCheckBox = termsCheckBox;
        this.scrollView = scrollView;
        this.sectionContainer = sectionContainer;
        this.secondList = secondList;
        this.stateInput = stateInput;
        this.countryInput = countryInput;
        this.stateLayout = stateLayout;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.titleText = titleText;
        this.noteInput = noteInput;
        this.extraInput = extraInput;
        this.noteLayout = noteLayout;
        this.referenceInput = referenceInput;
        this.bottomContainer = bottomContainer;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.birthdateInput = birthdateInput;
        this.birthdateLayout = birthdateLayout;
        // The same views under the layout's ids.
        this.root = rootLayout;
        this.activityIndicator = spinner;
        this.additionalInfoEditText = nameInput;
        this.bagsRecyclerView = itemList;
        this.birthDateEditText = searchField;
        this.birthDateTextInputLayout = nameLayout;
        this.cepEditText = emailInput;
        this.cepTextInputLayout = emailLayout;
        this.complementEditText = phoneInput;
        this.continueButton = submitButton;
        this.customBagsLinearLayout = container;
        this.districtAndComplementEditText = footerContainer;
        this.documentEditText = cityInput;
        this.documentTextInpuLayout = cityLayout;
        this.emailEditText = zipInput;
        this.exemptedFromStateRegistrationSwitch = toggleSwitch;
        this.hasMeliuzCheckBox = termsCheckBox;
        this.informationsScrollView = scrollView;
        this.missingItemsOptionsLinearLayout = sectionContainer;
        this.missingItemsOptionsRecyclerView = secondList;
        this.nameEditText = stateInput;
        this.neighborhoodEditText = countryInput;
        this.neighborhoodTextInputLayout = stateLayout;
        this.numberEditText = streetInput;
        this.numberTextInputLayout = streetLayout;
        this.optionalEmailTextView = titleText;
        this.phoneNumberEditText = noteInput;
        this.referenceEditText = extraInput;
        this.referenceTextInputLayout = noteLayout;
        this.secondPhoneNumberEditText = referenceInput;
        this.stateRegistrationContainer = bottomContainer;
        this.stateRegistrationEditText = codeInput;
        this.stateRegistrationTextLayout = codeLayout;
        this.streetEditText = birthdateInput;
        this.streetTextInputLayout = birthdateLayout;
    }
}
