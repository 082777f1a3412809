/*
 * Collects and validates the customer's personal data and delivery address before checkout
 * continues. onCreate binds the layout views and fills the fields from the shared ClientData,
 * ClientAddresss and CartManager singletons. It attaches input masks, hides the address fields for
 * drive-thru and the birth date for companies, and starts the requests for the stored phone's
 * profile, the last cart, the market profile and the addresses. setupForm ties validation to the
 * Continue button; a passing submit runs saveData, which writes the fields back to the singletons
 * and preferences, and then informationToScheduling picks the next screen. Each time the current
 * market is needed it is taken from BrandCache.currentMarket, or else parsed from the
 * "CURRENT_MARKET_V7" preference.
 */
package com.caltanor.core.activities;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.OrderApi;

import app.auth.PhoneAuthActivity;

import app.ui.callbacks.ActivityNavigator;
import callbacks.AddressCallback;
import app.ui.callbacks.FocusChangeListener;
import app.ui.callbacks.InformationCheckListener;
import app.ui.callbacks.InformationListCallback;
import app.ui.callbacks.ProfileFillAction;
import app.ui.callbacks.ProfileLoadedCallback;
import callbacks.ReloadCallback;
import app.ui.callbacks.ReorderLastCartAction;
import app.ui.callbacks.ScrollChangedListener;

import app.cart.CartManager;
import app.cart.ClientData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;
import com.caltanor.core.views.SpinnerView;

import app.config.AppContext;

import app.databinding.order.CheckoutFormBinding;

import app.checkout.LoadingDialog;

import helpers.ActivityHelper;

import app.ui.callbacks.InformationErrorHandler;
import app.ui.callbacks.InformationErrorHandler2;
import app.ui.callbacks.InformationFormConfigurator;
import app.ui.callbacks.InformationInputBuilder;
import app.ui.callbacks.InformationValidityCheck;
import app.ui.callbacks.InputConfigurator;
import app.ui.callbacks.NameFieldSetup;
import app.ui.callbacks.TextToDocumentMapper;
import com.afollestad.vvalidator.field.input.InputField;
import com.afollestad.vvalidator.form.Form;
import kotlin.Unit;

import java.util.Objects;

import kotlin.text.StringsKt;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import caltanor.fgl.com.cosmossupermercado.R;

import app.network.ApiClientHolder;

import app.dialog.ProgressDialogHolder;

import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

import app.util.text.HttpRequestBuilder;

/**
 * Checkout information screen built on PhoneAuthActivity; the phone-save hook from that base class
 * is answered by rebuilding the screen, so onCreate loads everything again for the new number.
 */
public final class InformationActivity extends PhoneAuthActivity {
    /**
     * Holds every view found in onCreate and stays null until then, so no field access may come
     * before the lookup block has finished.
     */
    public CheckoutFormBinding binding;

    /**
     * The hint depends only on CartManager's isCompany flag, for example "CNPJ*" for a company and
     * "CPF*" otherwise; it is the same rule used for the document field's hint in onCreate.
     */
    public static final String documentHint(InformationActivity activity) {
        return CartManager.CartManagerHolder.getInstance().isCompany ? "CNPJ*" : "CPF*";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached; its root is cast to
        // RelativeLayout below, so a layout whose root is another type would fail with a
        // ClassCastException here.
        View view = getLayoutInflater().inflate(R.layout.information_activity, null, false);
        RelativeLayout root = (RelativeLayout) view;

        // Looks up every required view of the layout; the first one missing is reported
        CheckoutFormBinding viewBinding = null;
        // missingId is moved forward before each lookup, so when a lookup returns null and breaks
        // out it still names exactly that view.
        int missingId = R.id.activityIndicator;
        // Each break skips the constructor call at the end of the block, which leaves viewBinding
        // null and leads to the exception below.
        lookup: {
            SpinnerView activityIndicator = ViewBindings.findChildViewById(view, R.id.activityIndicator);
            if (activityIndicator == null) break lookup;
            missingId = R.id.additionalInfoEditText;
            TextInputEditText additionalInfoEditText = ViewBindings.findChildViewById(view, R.id.additionalInfoEditText);
            if (additionalInfoEditText == null) break lookup;
            missingId = R.id.bagsRecyclerView;
            RecyclerView bagsRecyclerView = ViewBindings.findChildViewById(view, R.id.bagsRecyclerView);
            if (bagsRecyclerView == null) break lookup;
            missingId = R.id.birthDateEditText;
            EditText birthDateEditText = ViewBindings.findChildViewById(view, R.id.birthDateEditText);
            if (birthDateEditText == null) break lookup;
            missingId = R.id.birthDateTextInputLayout;
            TextInputLayout birthDateTextInputLayout = ViewBindings.findChildViewById(view, R.id.birthDateTextInputLayout);
            if (birthDateTextInputLayout == null) break lookup;
            missingId = R.id.cepEditText;
            TextInputEditText cepEditText = ViewBindings.findChildViewById(view, R.id.cepEditText);
            if (cepEditText == null) break lookup;
            missingId = R.id.cepTextInputLayout;
            TextInputLayout cepTextInputLayout = ViewBindings.findChildViewById(view, R.id.cepTextInputLayout);
            if (cepTextInputLayout == null) break lookup;
            missingId = R.id.complementEditText;
            TextInputEditText complementEditText = ViewBindings.findChildViewById(view, R.id.complementEditText);
            if (complementEditText == null) break lookup;
            missingId = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(view, R.id.continueButton);
            if (continueButton == null) break lookup;
            missingId = R.id.customBagsLinearLayout;
            LinearLayout customBagsLinearLayout = ViewBindings.findChildViewById(view, R.id.customBagsLinearLayout);
            if (customBagsLinearLayout == null) break lookup;
            missingId = R.id.districtAndComplementEditText;
            LinearLayout districtAndComplementEditText = ViewBindings.findChildViewById(view, R.id.districtAndComplementEditText);
            if (districtAndComplementEditText == null) break lookup;
            missingId = R.id.documentEditText;
            TextInputEditText documentEditText = ViewBindings.findChildViewById(view, R.id.documentEditText);
            if (documentEditText == null) break lookup;
            missingId = R.id.documentTextInpuLayout;
            TextInputLayout documentTextInpuLayout = ViewBindings.findChildViewById(view, R.id.documentTextInpuLayout);
            if (documentTextInpuLayout == null) break lookup;
            missingId = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(view, R.id.emailEditText);
            if (emailEditText == null) break lookup;
            missingId = R.id.exempted_from_state_registration_switch;
            SwitchCompat exemptedFromStateRegistrationSwitch = ViewBindings.findChildViewById(view, R.id.exempted_from_state_registration_switch);
            if (exemptedFromStateRegistrationSwitch == null) break lookup;
            missingId = R.id.hasMeliuzCheckBox;
            AppCompatCheckBox hasMeliuzCheckBox = ViewBindings.findChildViewById(view, R.id.hasMeliuzCheckBox);
            if (hasMeliuzCheckBox == null) break lookup;
            missingId = R.id.informationsScrollView;
            ScrollView informationsScrollView = ViewBindings.findChildViewById(view, R.id.informationsScrollView);
            if (informationsScrollView == null) break lookup;
            missingId = R.id.missingItemsOptionsLinearLayout;
            LinearLayout missingItemsOptionsLinearLayout = ViewBindings.findChildViewById(view, R.id.missingItemsOptionsLinearLayout);
            if (missingItemsOptionsLinearLayout == null) break lookup;
            missingId = R.id.missingItemsOptionsRecyclerView;
            RecyclerView missingItemsOptionsRecyclerView = ViewBindings.findChildViewById(view, R.id.missingItemsOptionsRecyclerView);
            if (missingItemsOptionsRecyclerView == null) break lookup;
            missingId = R.id.nameEditText;
            TextInputEditText nameEditText = ViewBindings.findChildViewById(view, R.id.nameEditText);
            if (nameEditText == null) break lookup;
            missingId = R.id.neighborhoodEditText;
            TextInputEditText neighborhoodEditText = ViewBindings.findChildViewById(view, R.id.neighborhoodEditText);
            if (neighborhoodEditText == null) break lookup;
            missingId = R.id.neighborhoodTextInputLayout;
            TextInputLayout neighborhoodTextInputLayout = ViewBindings.findChildViewById(view, R.id.neighborhoodTextInputLayout);
            if (neighborhoodTextInputLayout == null) break lookup;
            missingId = R.id.numberEditText;
            TextInputEditText numberEditText = ViewBindings.findChildViewById(view, R.id.numberEditText);
            if (numberEditText == null) break lookup;
            missingId = R.id.numberTextInputLayout;
            TextInputLayout numberTextInputLayout = ViewBindings.findChildViewById(view, R.id.numberTextInputLayout);
            if (numberTextInputLayout == null) break lookup;
            missingId = R.id.optionalEmailTextView;
            TextView optionalEmailTextView = ViewBindings.findChildViewById(view, R.id.optionalEmailTextView);
            if (optionalEmailTextView == null) break lookup;
            missingId = R.id.phoneNumberEditText;
            TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(view, R.id.phoneNumberEditText);
            if (phoneNumberEditText == null) break lookup;
            missingId = R.id.referenceEditText;
            TextInputEditText referenceEditText = ViewBindings.findChildViewById(view, R.id.referenceEditText);
            if (referenceEditText == null) break lookup;
            missingId = R.id.referenceTextInputLayout;
            TextInputLayout referenceTextInputLayout = ViewBindings.findChildViewById(view, R.id.referenceTextInputLayout);
            if (referenceTextInputLayout == null) break lookup;
            missingId = R.id.secondPhoneNumberEditText;
            TextInputEditText secondPhoneNumberEditText = ViewBindings.findChildViewById(view, R.id.secondPhoneNumberEditText);
            if (secondPhoneNumberEditText == null) break lookup;
            missingId = R.id.stateRegistrationContainer;
            LinearLayout stateRegistrationContainer = ViewBindings.findChildViewById(view, R.id.stateRegistrationContainer);
            if (stateRegistrationContainer == null) break lookup;
            missingId = R.id.state_registration_edit_text;
            TextInputEditText stateRegistrationEditText = ViewBindings.findChildViewById(view, R.id.state_registration_edit_text);
            if (stateRegistrationEditText == null) break lookup;
            missingId = R.id.stateRegistrationTextLayout;
            TextInputLayout stateRegistrationTextLayout = ViewBindings.findChildViewById(view, R.id.stateRegistrationTextLayout);
            if (stateRegistrationTextLayout == null) break lookup;
            missingId = R.id.streetEditText;
            TextInputEditText streetEditText = ViewBindings.findChildViewById(view, R.id.streetEditText);
            if (streetEditText == null) break lookup;
            missingId = R.id.streetTextInputLayout;
            TextInputLayout streetTextInputLayout = ViewBindings.findChildViewById(view, R.id.streetTextInputLayout);
            if (streetTextInputLayout == null) break lookup;

            // Reached only when every lookup succeeded; the binding receives the root plus each
            // found view in the order of the constructor's parameters.
            viewBinding = new CheckoutFormBinding(root, activityIndicator, additionalInfoEditText, bagsRecyclerView,
                    birthDateEditText, birthDateTextInputLayout, cepEditText, cepTextInputLayout, complementEditText,
                    continueButton, customBagsLinearLayout, districtAndComplementEditText, documentEditText,
                    documentTextInpuLayout, emailEditText, exemptedFromStateRegistrationSwitch, hasMeliuzCheckBox,
                    informationsScrollView, missingItemsOptionsLinearLayout, missingItemsOptionsRecyclerView,
                    nameEditText, neighborhoodEditText, neighborhoodTextInputLayout, numberEditText,
                    numberTextInputLayout, optionalEmailTextView, phoneNumberEditText, referenceEditText,
                    referenceTextInputLayout, secondPhoneNumberEditText, stateRegistrationContainer,
                    stateRegistrationEditText, stateRegistrationTextLayout, streetEditText, streetTextInputLayout);
        }
        // Failing here names the absent view, for example the emailEditText resource, instead of
        // letting a later field access throw a bare NullPointerException.
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        this.binding = viewBinding;
        // The root passed here is the same view the binding was built from, so the bound views are
        // the ones on screen.
        setContentView(root);

        // The phone is reloaded from the "TELEFONE1" preference every time, overwriting the
        // in-memory value; when it is null no loading dialog is shown and no profile request is
        // made.
        ClientData.Companion.getInstance().phoneNumber = AppContext.getPreferences().get("TELEFONE1");
        String phoneNumber = ClientData.Companion.getInstance().phoneNumber;
        if (phoneNumber != null) {
            (ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2)).setCancelable(false);

            // Showing a dialog on an activity that is already finishing is skipped; the dialog is
            // still created and stored.
            if (!this.isFinishing()) {
                LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            // ProfileFillAction gets this activity and the phone as stored, while the request
            // itself receives the phone after digitsOnly, wrapped in ProfileLoadedCallback.
            ProfileFillAction action = new ProfileFillAction(this, phoneNumber);
            OrderApi.DefaultImpls.fetchOrder(ApiClientHolder.Companion.getApi(), HttpRequestBuilder.digitsOnly(phoneNumber),
                    false, new ProfileLoadedCallback(action), 2, null);
        }

        // The current market is cached in BrandCache and otherwise read from the stored JSON
        Market localMarket;
        // A cache hit is used as is. Otherwise an empty preference gives null and leaves the cache
        // unchanged, a parsed market is cached for later lookups, and any exception clears the
        // cache and gives null.
        if (BrandCache.currentMarket == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                // If the preference returned null, length() would throw, and the catch below turns
                // that into a null market.
                if (preferences.get("CURRENT_MARKET_V7").length() == 0) {
                    localMarket = null;
                } else {
                    String json = preferences.get("CURRENT_MARKET_V7");
                    localMarket = new GsonBuilder().create().fromJson(json, Market.class);
                    BrandCache.currentMarket = localMarket;
                }
            } catch (Exception e) {
                BrandCache.currentMarket = null;
                localMarket = null;
            }
        } else {
            localMarket = BrandCache.currentMarket;
        }

        // The check box is shown (visibility 0) only when a market is known and its getHasMeliuz
        // flag is true; every other case hides it (visibility 8).
        if (localMarket != null && localMarket.getHasMeliuz()) {
            this.binding.hasMeliuzCheckBox.setVisibility(0);
        } else {
            this.binding.hasMeliuzCheckBox.setVisibility(8);
        }

        // When the delivery method requires a full address, the number field is disabled, so the
        // user cannot change the number that was prefilled from ClientAddresss.
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        if (method != null && method.getNeedsFullAdress()) {
            this.binding.numberEditText.setEnabled(false);
        }

        // The same listener class is used for the exemption switch further down, created with 1
        // instead of 0.
        this.binding.hasMeliuzCheckBox.setOnCheckedChangeListener(new InformationCheckListener(this, 0));

        this.binding.cepEditText.setText(ClientAddresss.Companion.getInstance().getCep());

        this.binding.streetEditText.setText(ClientAddresss.Companion.getInstance().getStreet());

        this.binding.neighborhoodEditText.setText(ClientAddresss.Companion.getInstance().getNeighborhood());

        // The street field is enabled and given a typing hint only when the address allows it;
        // otherwise it keeps the enabled state that the layout defines.
        if (ClientAddresss.Companion.getInstance().getCanEditStreet()) {
            this.binding.streetEditText.setEnabled(true);
            this.binding.streetEditText.setHint(R.string.dicaDigiteRua);
        }

        String number = ClientAddresss.Companion.getInstance().getNumber();
        // Stays empty unless a market with a non-null id is found further down, and the address
        // request is sent with it in either case.
        String marketId = "";
        // A stored number of exactly "Drivethru" is cleared when the current order is not
        // drive-thru. For example, after switching from drive-thru to delivery, the number field
        // then starts empty instead of showing that word.
        if (number != null && Objects.equals(ClientAddresss.Companion.getInstance().getNumber(), "Drivethru")
                && !this.isDriveThru()) {
            ClientAddresss.Companion.getInstance().setNumber("");
        }

        binding.numberEditText.setText(ClientAddresss.Companion.getInstance().getNumber());

        binding.complementEditText.setText(ClientAddresss.Companion.getInstance().getComplement());

        binding.referenceEditText.setText(ClientAddresss.Companion.getInstance().getReferenceSpot());

        binding.nameEditText.setText(ClientData.Companion.getInstance().name);

        binding.documentEditText.setText(ClientData.Companion.getInstance().cpf);

        binding.emailEditText.setText(ClientData.Companion.getInstance().email);

        // The state registration values are filled in only for a company; for anyone else those
        // fields keep their layout defaults.
        if (CartManager.CartManagerHolder.getInstance().isCompany) {
            binding.stateRegistrationEditText.setText(ClientData.Companion.getInstance().stateRegistration);

            binding.exemptedFromStateRegistrationSwitch.setChecked(ClientData.Companion.getInstance().exemptedFromStateRegistration);
        }

        EditText phoneInput = binding.phoneNumberEditText;
        String storedPhone = ClientData.Companion.getInstance().phoneNumber;
        // The "+55" prefix is removed case-sensitively before display, so "+5511..." is shown as
        // "11..." and fits the 11-digit phone mask attached below.
        phoneInput.setText(storedPhone == null ? null : StringsKt.replace(storedPhone, "+55", "", false));

        String secondPhone = ClientData.Companion.getInstance().secondPhoneNumber;
        // A second phone is copied into its field only when it is non-empty and not blank, so a
        // stored "   " leaves the field empty.
        if (secondPhone != null && secondPhone.length() > 0) {
            String storedSecondPhone = ClientData.Companion.getInstance().secondPhoneNumber;
            if (storedSecondPhone != null && !StringsKt.isBlank(storedSecondPhone)) {
                binding.secondPhoneNumberEditText.setText(ClientData.Companion.getInstance().secondPhoneNumber);
            }
        }

        binding.additionalInfoEditText.setText(ClientData.Companion.getInstance().additionalInfo);

        // Persists ClientData right after the phone was reloaded from preferences, before the user
        // has edited anything.
        ClientData.Companion.getInstance().saveToPreferences();

        binding.missingItemsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        EditText birthDateEditText = binding.birthDateEditText;
        // Birth date mask of day, month and year, 8 digits in total.
        birthDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", birthDateEditText));

        EditText documentEditText;
        MaskedTextChangedListener documentMask;
        // The company flag picks the mask: 14 digits grouped for CNPJ, or 11 digits grouped for
        // CPF.
        if (CartManager.CartManagerHolder.getInstance().isCompany) {
            documentEditText = binding.documentEditText;
            documentMask = new MaskedTextChangedListener("[00].[000].[000]/[0000]-[00]", documentEditText);
        } else {
            documentEditText = binding.documentEditText;
            documentMask = new MaskedTextChangedListener("[000].[000].[000]-[00]", documentEditText);
        }
        documentEditText.addTextChangedListener(documentMask);

        binding.documentTextInpuLayout.setHint(CartManager.CartManagerHolder.getInstance().isCompany ? "CNPJ*" : "CPF*");

        EditText phoneNumberEditText = binding.phoneNumberEditText;
        // Phone mask of 11 digits: a 2-digit area code, one digit, then two groups of 4.
        phoneNumberEditText.addTextChangedListener(new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", phoneNumberEditText));

        Editable secondPhoneText = binding.secondPhoneNumberEditText.getText();
        EditText secondPhoneNumberEditText;
        MaskedTextChangedListener secondPhoneMask;
        // Both branches attach the same mask; a blank second phone is first reset to "", so
        // whitespace typed earlier is dropped before the mask starts working.
        if (secondPhoneText != null && !StringsKt.isBlank(secondPhoneText)) {
            secondPhoneNumberEditText = binding.secondPhoneNumberEditText;
            secondPhoneMask = new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", secondPhoneNumberEditText);
        } else {
            binding.secondPhoneNumberEditText.setText("");

            secondPhoneNumberEditText = binding.secondPhoneNumberEditText;
            secondPhoneMask = new MaskedTextChangedListener("([00]) [0] [0000]-[0000]", secondPhoneNumberEditText);
        }
        secondPhoneNumberEditText.addTextChangedListener(secondPhoneMask);

        // Input type 0 disables typing in the phone field, so its value comes only from the stored
        // phone, and focusing it runs FocusChangeListener instead.
        binding.phoneNumberEditText.setInputType(0);

        binding.phoneNumberEditText.setOnFocusChangeListener(new FocusChangeListener(this));

        binding.exemptedFromStateRegistrationSwitch.setOnCheckedChangeListener(new InformationCheckListener(this, 1));

        binding.streetEditText.setInputType(524288);

        // Drive-thru orders need no delivery address
        if (this.isDriveThru()) {
            // With the address fields hidden, focus moves from the email straight to the
            // additional-information field.
            binding.emailEditText.setNextFocusDownId(R.id.additionalInfoEditText);

            binding.cepTextInputLayout.setVisibility(8);

            binding.streetTextInputLayout.setVisibility(8);

            binding.referenceTextInputLayout.setVisibility(8);

            binding.neighborhoodTextInputLayout.setVisibility(8);

            binding.numberTextInputLayout.setVisibility(8);

            binding.districtAndComplementEditText.setVisibility(8);

            // The stored number and street are nulled along with their fields, so a previous
            // delivery address is not carried into a drive-thru order; saveData also skips the
            // address for drive-thru.
            ClientAddresss.Companion.getInstance().setNumber(null);
            ClientAddresss.Companion.getInstance().setStreet(null);

            binding.numberEditText.setText(null);

            binding.streetEditText.setText(null);
        }

        // For a company, the optional-email label and the state registration block are shown, and
        // the birth date is cleared and hidden, which matches the validation rules in setupForm.
        if (CartManager.CartManagerHolder.getInstance().isCompany) {
            binding.optionalEmailTextView.setVisibility(0);

            binding.stateRegistrationContainer.setVisibility(0);

            binding.birthDateEditText.setText(null);

            binding.birthDateTextInputLayout.setVisibility(8);
        }

        ActivityHelper.register(this, new ReloadCallback(this));

        Market reorderMarket;
        // Same market lookup as above; after a successful first lookup it is normally served from
        // BrandCache.
        if (BrandCache.currentMarket == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences.get("CURRENT_MARKET_V7").length() == 0) {
                    reorderMarket = null;
                } else {
                    String json = preferences.get("CURRENT_MARKET_V7");
                    reorderMarket = new GsonBuilder().create().fromJson(json, Market.class);
                    BrandCache.currentMarket = reorderMarket;
                }
            } catch (Exception e) {
                BrandCache.currentMarket = null;
                reorderMarket = null;
            }
        } else {
            reorderMarket = BrandCache.currentMarket;
        }

        String phoneDigits = HttpRequestBuilder.digitsOnly(AppContext.getPreferences().get("TELEFONE1"));

        OrderApi api = ApiClientHolder.Companion.getApi();
        String reorderMarketId;
        // A missing market or market id becomes "", and the last-cart request is sent anyway.
        if (reorderMarket == null || (reorderMarketId = reorderMarket.getId()) == null) {
            reorderMarketId = "";
        }
        // ReorderLastCartAction receives the possibly null market and the phone digits taken from
        // the "TELEFONE1" preference.
        api.fetchByMarket(reorderMarketId, phoneDigits, new ReorderLastCartAction(reorderMarket, phoneDigits));

        Market profileMarket;
        if (BrandCache.currentMarket == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences.get("CURRENT_MARKET_V7").length() == 0) {
                    profileMarket = null;
                } else {
                    String json = preferences.get("CURRENT_MARKET_V7");
                    profileMarket = new GsonBuilder().create().fromJson(json, Market.class);
                    BrandCache.currentMarket = profileMarket;
                }
            } catch (Exception e) {
                BrandCache.currentMarket = null;
                profileMarket = null;
            }
        } else {
            profileMarket = BrandCache.currentMarket;
        }

        // Unlike the last-cart request, the profile is requested only when both the market and its
        // id are present.
        if (profileMarket != null) {
            String profileMarketId = profileMarket.getId();
            if (profileMarketId != null) {
                ApiClientHolder.Companion.getApi().fetchProfile(profileMarketId, new InformationListCallback(this));
            }
        }

        Market addressMarket;
        if (BrandCache.currentMarket == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences.get("CURRENT_MARKET_V7").length() == 0) {
                    addressMarket = null;
                } else {
                    String json = preferences.get("CURRENT_MARKET_V7");
                    addressMarket = new GsonBuilder().create().fromJson(json, Market.class);
                    BrandCache.currentMarket = addressMarket;
                }
            } catch (Exception e) {
                BrandCache.currentMarket = null;
                addressMarket = null;
            }
        } else {
            addressMarket = BrandCache.currentMarket;
        }

        if (addressMarket != null) {
            String addressMarketId = addressMarket.getId();
            if (addressMarketId != null) {
                marketId = addressMarketId;
            }
        }

        // The button is hidden here; setupForm still binds submission to it, so the form can only
        // be submitted once something makes it visible again.
        binding.continueButton.setVisibility(8);

        ApiClientHolder.Companion.getApi().fetchAddresses(marketId, new AddressCallback(this));

        Intent intent = this.getIntent();

        Context applicationContext = this.getApplicationContext();

        String action = intent.getAction();
        Uri data = intent.getData();
        // A VIEW intent that carries data starts SplashActivity from the application context with
        // fixed flags; onCreate continues afterwards and still sets up the form.
        if ("android.intent.action.VIEW".equals(action) && data != null) {
            ActivityNavigator.start(applicationContext, SplashActivity.class, 268468224);
        }

        binding.informationsScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this));

        // Runs last, so the rules are attached after all fields were prefilled and masked.
        setupForm();
    }

    /**
     * The checks of Continue: name (name and surname), document (CPF, or CNPJ for a company), the
     * phone identified, the birth date (not for a company), the state registration (a company not
     * exempt), the number (not drive-thru) and a second phone when typed. Each field shows its own
     * error; with none, the data is kept and the checkout goes on (informationToScheduling).
     */
    private void setupForm() {
        // The form finds views by id through this activity's findViewById.
        Form form = new Form(id -> findViewById(id));
        form.input(binding.nameEditText, "name", false, new NameFieldSetup(this));
        // An empty document gets a message that depends on the company flag; a non-empty one is
        // checked through TextToDocumentMapper, and its error text depends on the company flag
        // too.
        form.input(binding.documentEditText, "document", false, field -> {
            ((InputField) field).isNotEmpty().description(CartManager.CartManagerHolder.getInstance().isCompany ? "Digite o CNPJ" : "Digite o CPF");
            ((InputField) field).validate(CartManager.CartManagerHolder.getInstance().isCompany ? "CNPJ inválido" : "CPF inválido", TextToDocumentMapper.instance);
            return Unit.INSTANCE;
        });
        // Only presence is checked, because the field cannot be typed into and is filled from the
        // stored phone.
        form.input(binding.phoneNumberEditText, "phone", false, field -> {
            ((InputField) field).isNotEmpty().description("Identifique seu celular");
            return Unit.INSTANCE;
        });
        // Birth date rules come from InformationInputBuilder, and its errors are shown by
        // InformationErrorHandler.
        form.input(binding.birthDateEditText, "birth_date", false, new InformationInputBuilder(this)).onErrors(new InformationErrorHandler(this));
        form.input(binding.stateRegistrationEditText, "state_registration", false, new InformationFormConfigurator(this));
        // The number is required only when InformationValidityCheck allows the condition;
        // otherwise it has no rule, and its errors go to InformationErrorHandler2.
        form.input(binding.numberEditText, "number", false, field -> {
            ((InputField) field).conditional(new InformationValidityCheck(this), number -> {
                ((InputField) number).isNotEmpty().description("Digite o número");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }).onErrors(new InformationErrorHandler2(this));
        // The third argument marks this field as optional, unlike every other input above.
        form.input(binding.secondPhoneNumberEditText, "second_phone", true, new InputConfigurator(this));
        // Runs only when all rules pass: the data is saved first, then the next screen is chosen,
        // with the Continue button passed as the view.
        form.submitWith(binding.continueButton, result -> {
            saveData();
            informationToScheduling(binding.continueButton);
            return Unit.INSTANCE;
        });
    }

    /** Keeps what was typed on the customer (ClientData) and the address (ClientAddresss). */
    private void saveData() {
        ClientData client = ClientData.Companion.getInstance();
        // Name and email are trimmed, while the document and second phone are stored after
        // digitsOnly instead of as their masked text.
        client.name = String.valueOf(binding.nameEditText.getText()).trim();
        client.cpf = HttpRequestBuilder.digitsOnly(String.valueOf(binding.documentEditText.getText()));
        // The main phone is not written here; it keeps the value reloaded from preferences in
        // onCreate.
        client.email = String.valueOf(binding.emailEditText.getText()).trim();
        client.secondPhoneNumber = HttpRequestBuilder.digitsOnly(String.valueOf(binding.secondPhoneNumberEditText.getText()));
        client.additionalInfo = String.valueOf(binding.additionalInfoEditText.getText());
        // Company-only fields are written only for companies, so saving for a person leaves
        // whatever values were stored before.
        if (CartManager.CartManagerHolder.getInstance().isCompany) {
            client.stateRegistration = String.valueOf(binding.stateRegistrationEditText.getText());
            client.exemptedFromStateRegistration = binding.exemptedFromStateRegistrationSwitch.isChecked();
        }
        client.saveToPreferences();
        // For drive-thru the address is neither written nor saved. CEP and neighborhood are never
        // copied back from their fields here.
        if (!this.isDriveThru()) {
            ClientAddresss address = ClientAddresss.Companion.getInstance();
            address.setStreet(String.valueOf(binding.streetEditText.getText()));
            address.setNumber(String.valueOf(binding.numberEditText.getText()));
            address.setComplement(String.valueOf(binding.complementEditText.getText()));
            address.setReferenceSpot(String.valueOf(binding.referenceEditText.getText()));
            address.save();
        }
    }

    @Override
    public void onNewIntent(Intent receiver) {
        super.onNewIntent(receiver);
        // Same deep-link check as in onCreate but applied to the incoming intent; getIntent is not
        // replaced because setIntent is not called.
        Intent currentIntent = receiver;
        Context applicationContext = this.getApplicationContext();
        String action = currentIntent.getAction();
        Uri data = currentIntent.getData();
        if ("android.intent.action.VIEW".equals(action) && data != null) {
            ActivityNavigator.start(applicationContext, SplashActivity.class, 268468224);
        }
    }

    @Override
    public void savePhoneNumber(String phoneNumber) {
        // Recreating the activity runs onCreate again, which reads "TELEFONE1" and repeats the
        // profile and address requests.
        recreate();
    }

    /**
     * A missing delivery method counts as not drive-thru.
     */
    public final boolean isDriveThru() {
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        return (method != null ? method.getType() : null) == DeliveryType.DRIVETHRU;
    }

    /**
     * Takes a View to match the click-handler signature; it opens the cart with an added flag and
     * finishes this screen.
     */
    public final void informationToCart(View view) {
        Intent intent = new Intent(this, CartActivity.class);
        intent.addFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    public final void informationToScheduling(View view) {
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // A method without preparation time delivers in a slot chosen next; one with it goes
        // straight to the payment.
        if ((method != null ? method.getPreparationTime() : null) == null) {
            this.startActivity(new Intent(this, ScheduleActivity.class));
        } else {
            this.startActivity(new Intent(this, OrderFinalizationActivity.class));
        }
        // This screen finishes only on the schedule path; with a preparation time it stays on the
        // back stack under OrderFinalizationActivity.
        if ((method != null ? method.getPreparationTime() : null) == null) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the screen under the name "tela_cadastro" every time it comes to the foreground,
        // not only on the first creation.
        AnalyticsTracker.instance.trackScreen("tela_cadastro", this);
    }
}
