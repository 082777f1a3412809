/*
 * Runs the profile-editing screen. onCreate logs content-view analytics, binds every layout view
 * by hand, sets up input masks and the gender adapter, and then calls loadProfile. loadProfile
 * fetches the profile for the stored phone while a blocking loading dialog is shown, then does one
 * of three things depending on the configured CRM company: looks up a CRM customer, posts the
 * profile through saveProfile, or just fills the form through populateForm. saveProfile builds a
 * JSON user payload and posts it to the CRM "/user" endpoint; a successful save that included the
 * address ends in completeCrmLogin, which records the login and restarts the task at the CRM
 * activity. The loading dialog and the visible toast sit in shared static holders, so each
 * callback path dismisses or replaces them instead of keeping its own reference.
 */
package com.caltanor.core.activities;

import com.github.kittinunf.fuel.core.Method;
import kotlin.collections.CollectionsKt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.network.ApiClientHolder;

import app.config.AppContext;

import app.auth.PhoneAuthActivity;

import app.ui.callbacks.AddressConfirmListener;
import callbacks.CustomerLookupCallback;
import app.ui.callbacks.EditProfileFormBuilder;
import app.ui.callbacks.EditTextHelper;
import callbacks.FocusListener;
import app.ui.callbacks.RegisterCustomerAction;


import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.enums.Gender;
import com.caltanor.core.model.Address;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;
import com.caltanor.core.singletons.ClientAddresss;

import databinding.EditProfileActivityBinding;

import app.checkout.LoadingDialog;

import com.afollestad.vvalidator.VvalidatorKt;


import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.dialog.ProgressDialogHolder;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import caltanor.fgl.com.cosmossupermercado.R;

import app.util.CommonUtils;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;

import org.json.JSONObject;

import api.OrderApi;

import app.analytics.AnalyticsTracker;
import app.analytics.AuthRepository;
import services.ResponseCallback;
import app.analytics.ToastHolder;

import app.cart.ClientData;

import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;

public final class EditProfileActivity extends PhoneAuthActivity {

    /**
     * Always 1; completeCrmLogin passes it to setResult before finishing.
     */
    public final int resultCode;
    /**
     * Null until onCreate has found every view, so populateForm, saveProfile and
     * completeCrmLogin's callers may only run after onCreate has bound the layout.
     */
    public EditProfileActivityBinding binding;
    /**
     * Starts as the locally stored profile and is replaced by the profile returned from either
     * server callback; populateForm and saveProfile both read it.
     */
    public UserProfile userProfile;
    public IzioCRMCustomer izioCustomer;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Holds the keys "TELEFONE1" and "CRM_USER_NAME" read by loadProfile, and the login flags
     * written by completeCrmLogin.
     */
    public final PreferenceStore preferences;
    /**
     * The list order fixes the spinner positions: onCreate builds the adapter from this list and
     * populateForm selects by index in it, so UNKNOWN is position 0 and OTHER is position 3.
     */
    public final List<Gender> genders;

    /**
     * Runs before onCreate, so userProfile holds the stored copy until loadProfile's response
     * replaces it.
     */
    public EditProfileActivity() {
        super();
        this.resultCode = 1;
        this.preferences = AppContext.getPreferences();
        this.userProfile = UserProfile.Companion.getStored();
        this.genders = CollectionsKt.listOf(new Gender[]{Gender.UNKNOWN, Gender.MALE, Gender.FEMALE, Gender.OTHER});
    }

    /**
     * Copies userProfile into the form fields. Address fields are written only when the profile
     * has an address, so a profile without one leaves whatever the address fields already show,
     * such as the postal code prefilled in onCreate.
     */
    public static final void populateForm(EditProfileActivity activity) {
        EditProfileActivityBinding vb = activity.binding;
        vb.userNameEditText.setText((CharSequence) activity.userProfile.getName());

        EditProfileActivityBinding vb2 = activity.binding;
        vb2.phoneEditText.setText((CharSequence) activity.userProfile.getTelephone());

        EditProfileActivityBinding vb3 = activity.binding;
        vb3.emailEditText.setText((CharSequence) activity.userProfile.getEmail());

        EditProfileActivityBinding vb4 = activity.binding;
        vb4.cpfEditText.setText((CharSequence) activity.userProfile.getDocument());

        EditProfileActivityBinding vb5 = activity.binding;
        vb5.birthDateEditText.setText((CharSequence) activity.userProfile.getBirthDate());

        EditProfileActivityBinding vb6 = activity.binding;
        Spinner genderSpinner = (Spinner) vb6.genderSpinner;
        List<Gender> genders = activity.genders;
        Gender gender = activity.userProfile.getGender();
        // Selects the spinner position equal to the gender's index in the genders list, so FEMALE
        // selects position 2.
        genderSpinner.setSelection(genders.indexOf(gender));

        Address address = activity.userProfile.getAddress();
        if (address != null) {
            EditProfileActivityBinding vb7 = activity.binding;
            vb7.streetEditText.setText((CharSequence) address.getStreet());

            EditProfileActivityBinding vb8 = activity.binding;
            vb8.neighborhoodEditText.setText((CharSequence) address.getNeighborhood());

            EditProfileActivityBinding vb9 = activity.binding;
            vb9.postalCodeEditText.setText((CharSequence) address.getZip());

            EditProfileActivityBinding vb10 = activity.binding;
            vb10.complementEditText.setText((CharSequence) address.getComplement());

            EditProfileActivityBinding vb11 = activity.binding;
            vb11.numberEditText.setText((CharSequence) address.getNumber());

            EditProfileActivityBinding vb12 = activity.binding;
            vb12.cityEditText.setText((CharSequence) address.getCity());

            EditProfileActivityBinding vb13 = activity.binding;
            vb13.stateEditText.setText((CharSequence) address.getState());
        }
    }

    /**
     * Does nothing unless a phone is stored under "TELEFONE1". Otherwise it seeds the profile with
     * the phone and the CPF extra, shows the loading dialog, and requests the server profile;
     * ProfileLoadedCallback decides what happens next.
     */
    public final void loadProfile() {
        if (preferences.getString("TELEFONE1").length() > 0) {
            Bundle extras = getIntent().getExtras();
            // The CPF comes from the "USER_CPF" intent extra and becomes "" when the extra or the
            // extras bundle is absent.
            String str = (String) (extras == null ? null : extras.get("USER_CPF"));

            String str2 = str != null ? str : "";
            // The same normalized phone is stored on the profile and used below as the lookup key
            // for the request.
            String phone = HttpRequestBuilder.onlyDigits(preferences.getString("TELEFONE1"));
            userProfile.setTelephone(phone);
            userProfile.setDocument(str2);

            // The dialog is kept in the static holder so that both server callbacks and
            // completeCrmLogin can dismiss it. It is not cancelable, so the user cannot dismiss it
            // while the request is pending.
            ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2);
            ProgressDialogHolder.currentDialog.setCancelable(false);
            // Showing is skipped when the activity is already finishing, because its window may be
            // gone.
            if (!isFinishing()) {
                LoadingDialog progressDialog = ProgressDialogHolder.currentDialog;
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            // Handles the profile response. A null profile takes the failure path. A non-empty
            // profile with CRM active branches on the CRM company. Every other case dismisses the
            // dialog and fills the form.
            final class ProfileLoadedCallback extends Lambda implements Function2 {
                ProfileLoadedCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object profileObj, Object cpfObj) {
                    UserProfile profile = (UserProfile) profileObj;
                    String cpf = (String) cpfObj;
                    if (profile != null) {
                        EditProfileActivity activity = EditProfileActivity.this;

                        activity.userProfile = profile;
                        // Persisting here means a later UserProfile.Companion.getStored() returns
                        // this server copy.
                        profile.createOrUpdateStorage();

                        if (!activity.userProfile.isEmpty() && BrandCache.isCrmActive()) {
                            CRMModule configuration = BrandCache.getCrmModule();
                            CRMCompany company = configuration == null ? null : configuration.getCompany();

                            // For IZIO the customer is looked up by CPF, preferring the intent's
                            // "USER_CPF" and falling back to the profile's document. The loading
                            // dialog is left open here, and what follows is handled by
                            // CustomerLookupCallback.
                            if (company == CRMCompany.IZIO) {
                                Bundle extras = activity.getIntent().getExtras();
                                String cpfValue = (String) (extras == null ? null : extras.get("USER_CPF"));
                                if (cpfValue == null) {
                                    cpfValue = activity.userProfile.getDocument();
                                }

                                AuthRepository.instance.fetchCustomer(cpfValue, new CustomerLookupCallback(activity));
                            } else if (company != CRMCompany.ZOOMBOX) {
                                activity.saveProfile(true);
                            } else {
                                // ZOOMBOX only closes the dialog and shows the fetched profile.
                                Dialog currentDialog = ProgressDialogHolder.currentDialog;
                                if (currentDialog != null && currentDialog.isShowing()) {
                                    LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                populateForm(activity);
                            }
                        } else {
                            // An empty profile or an inactive CRM skips all server follow-up and
                            // only shows what was fetched.
                            Dialog currentDialog = ProgressDialogHolder.currentDialog;
                            if (currentDialog != null && currentDialog.isShowing()) {
                                LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                            populateForm(activity);
                        }
                    } else {
                        // Failure path: close the dialog first so the error toast is not hidden
                        // behind a blocking dialog.
                        EditProfileActivity activity = EditProfileActivity.this;
                        Dialog currentDialog = ProgressDialogHolder.currentDialog;
                        if (currentDialog != null && currentDialog.isShowing()) {
                            LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                        // The previous toast is cancelled and the holder cleared before the new
                        // one is stored, so at most one toast from this screen is on display.
                        Toast oldToast = ToastHolder.currentToast;
                        if (oldToast != null) {
                            oldToast.cancel();
                        }
                        ToastHolder.currentToast = null;
                        Toast newToast = Toast.makeText(
                                activity,
                                activity.getString(R.string.cannot_recover_userinfo_message),
                                Toast.LENGTH_LONG
                        );
                        ToastHolder.currentToast = newToast;
                        if (newToast != null) {
                            newToast.show();
                        }
                        CRMModule crmModule = BrandCache.getCrmModule();
                        // For ZOOMBOX the failed fetch is replaced with a minimal profile: the
                        // name from "CRM_USER_NAME", the raw "TELEFONE1" value and an empty email.
                        if ((crmModule != null ? crmModule.getCompany() : null) == CRMCompany.ZOOMBOX) {
                            activity.userProfile.setName(activity.preferences.getString("CRM_USER_NAME"));
                            activity.userProfile.setTelephone(activity.preferences.getString("TELEFONE1"));
                            activity.userProfile.setEmail("");
                            populateForm(activity);
                        }
                        populateForm(activity);
                    }
                    return Unit.INSTANCE;
                }
            }

            // Sent with the digits-only phone; ProfileLoadedCallback runs when the response
            // arrives.
            OrderApi.instance.getUserProfile(ApiClientHolder.instance.getApi(), phone, false, new ProfileLoadedCallback(), 2, null);
        }
    }

    /**
     * Posts the profile to the CRM. Personal fields are read from userProfile, not from the edit
     * texts, so form edits reach the payload only if they were copied into userProfile beforehand.
     * Address fields are read straight from the form. skipAddress=true (loadProfile's case) omits
     * the address and the follow-up CRM login.
     */
    public final void saveProfile(final boolean skipAddress) {
        EditProfileActivityBinding vb = binding;
        // Only the postal code goes through EditTextHelper.getCleanText; the other address fields
        // are sent exactly as typed.
        String postalCode = EditTextHelper.getCleanText(vb.postalCodeEditText);

        EditProfileActivityBinding vb2 = binding;
        String street = vb2.streetEditText.getText().toString();

        EditProfileActivityBinding vb3 = binding;
        String neighborhood = vb3.neighborhoodEditText.getText().toString();

        EditProfileActivityBinding vb4 = binding;
        String number = vb4.numberEditText.getText().toString();

        EditProfileActivityBinding vb5 = binding;
        String complement = vb5.complementEditText.getText().toString();

        EditProfileActivityBinding vb6 = binding;
        String city = vb6.cityEditText.getText().toString();

        EditProfileActivityBinding vb7 = binding;
        String state = vb7.stateEditText.getText().toString();

        String cpfDigits = HttpRequestBuilder.onlyDigits(userProfile.getDocument());
        Gender gender = userProfile.getGender();
        String genderCode = gender == null ? null : gender.getShortName();
        // A null gender, or a null short name, falls back to Gender.UNKNOWN's short name, so
        // "gender" is never null in the payload.
        String finalGender = genderCode == null ? Gender.UNKNOWN.getShortName() : genderCode;

        // The map is mutable because "address" may be added below. The body ends up as {"user":
        // {"client_id", "gender", "person_type", "name", "birth_date", "email", "phone", optional
        // "address"}}.
        Map<String, Object> userPayload = MapsKt.mutableMapOf(
                new Pair<String, Object>("client_id", cpfDigits),
                new Pair<String, Object>("gender", finalGender),
                new Pair<String, Object>("person_type", "N"),
                new Pair<String, Object>("name", userProfile.getName() == null ? "" : userProfile.getName()),
                new Pair<String, Object>("birth_date", userProfile.parseBirthDate()),
                new Pair<String, Object>("email", userProfile.getEmail()),
                new Pair<String, Object>("phone", HttpRequestBuilder.onlyDigits(userProfile.getTelephone()))
        );

        // The nested address uses "federative_unit" for the state field and is included only for
        // full saves.
        if (!skipAddress) {
            Map<String, Object> addressMap = MapsKt.mapOf(
                    new Pair<String, Object>("postal_code", postalCode),
                    new Pair<String, Object>("street", street),
                    new Pair<String, Object>("neighborhood", neighborhood),
                    new Pair<String, Object>("number", number),
                    new Pair<String, Object>("complement", complement),
                    new Pair<String, Object>("city", city),
                    new Pair<String, Object>("federative_unit", state)
            );
            userPayload.put("address", addressMap);
        }

        // Handles the save response. The dialog is dismissed in both outcomes. On success the
        // returned profile replaces userProfile and refreshes the form, and completeCrmLogin runs
        // only for saves that included the address. On failure a fixed error toast replaces the
        // current one.
        final class UserSavedCallback extends Lambda implements Function1 {
            UserSavedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object profileObj) {
                UserProfile profile = (UserProfile) profileObj;
                Dialog currentDialog = ProgressDialogHolder.currentDialog;
                if (currentDialog != null && currentDialog.isShowing()) {
                    LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                if (profile != null) {
                    EditProfileActivity activity = EditProfileActivity.this;
                    // Replacing userProfile before populateForm makes the form show the values the
                    // server returned, not the ones that were sent.
                    activity.userProfile = profile;
                    populateForm(activity);
                    if (!skipAddress) {
                        completeCrmLogin(activity);
                    }
                } else {
                    EditProfileActivity activity = EditProfileActivity.this;

                    // Clear any existing toast.
                    Toast oldToast = ToastHolder.currentToast;
                    if (oldToast != null) {
                        oldToast.cancel();
                    }
                    ToastHolder.currentToast = null;

                    // Show new toast.
                    Toast newToast = Toast.makeText(
                            activity,
                            "Ocorreram erros ao salvar suas informações, por favor tente novamente",
                            Toast.LENGTH_LONG
                    );
                    ToastHolder.currentToast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                }
                populateForm(EditProfileActivity.this);
                return Unit.INSTANCE;
            }
        }

        UserSavedCallback callback = new UserSavedCallback();
        // Without a CRM module or a configured URL the base stays "", so the request goes to the
        // bare path "/user".
        String baseUrl = "";
        CRMModule crmModule = BrandCache.getCrmModule();
        if (crmModule != null) {
            String mercafacilV1Url = crmModule.getMercafacilV1Url();
            if (mercafacilV1Url != null) {
                baseUrl = mercafacilV1Url;
            }
        }
        String url = baseUrl + "/user";
        try {
            JSONObject body = new JSONObject();
            // JSONObject(Map) also converts the nested address map into a JSON object.
            body.put("user", new JSONObject(userPayload));
            CRMModule tokenModule = BrandCache.getCrmModule();
            // The CRM token is null when no CRM module is configured. The response is passed to
            // UserSavedCallback through ResponseCallback.
            HttpClient.execute(
                    HttpRequestBuilder.buildRequest(url, tokenModule == null ? null : tokenModule.getToken(),
                            Method.POST, body.toString(), null, 8),
                    new ResponseCallback(callback));
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from body.put propagate unchanged instead
            // of being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Finishes a full CRM registration. It closes any open dialog and stores "IS_CRM_LOGGED"=true
     * and "CRM_USER_ID"=the digits-only document. It then launches the configured CRM activity as
     * the root of a fresh task and finishes this activity with resultCode.
     */
    public static final void completeCrmLogin(EditProfileActivity activity) {
        Dialog currentDialog = ProgressDialogHolder.currentDialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        activity.preferences.putBoolean("IS_CRM_LOGGED", true);
        activity.preferences.putString(
                "CRM_USER_ID",
                HttpRequestBuilder.onlyDigits(activity.userProfile.getDocument())
        );

        Class<?> crmActivityClass = BrandCache.getCrmActivityClass();
        Intent i = new Intent(activity, crmActivityClass);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so Back
        // from the CRM screen cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra uses the same digits-only CPF that was stored as "CRM_USER_ID", so both sides
        // see one identifier format.
        i.putExtra("USER_CPF", HttpRequestBuilder.onlyDigits(activity.userProfile.getDocument()));
        activity.startActivity(i);

        // The result must be set before finish() to be delivered to a caller waiting for a result.
        activity.setResult(activity.resultCode);
        activity.finish();
    }

    /**
     * Logs the content-view events, binds the layout, configures the fields, and only then starts
     * loadProfile, because its callbacks call populateForm, which needs binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Market market;
        String marketName;
        String phoneNumber;
        String phoneNumberFinal;
        super.onCreate(savedInstanceState);

        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        // The cached market is used if present. Otherwise it is parsed from the
        // "CURRENT_MARKET_V7" JSON in preferences and cached. A parse failure clears the cache and
        // leaves market null, which makes marketName "".
        market = BrandCache.currentMarket;
        if (market == null) {
            try {
                PreferenceStore preferences = AppContext.getPreferences();
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    market = BrandCache.currentMarket = new GsonBuilder().create()
                            .fromJson(preferences.getString("CURRENT_MARKET_V7"), Market.class);
                }

            } catch (Exception e) {
                BrandCache.currentMarket = null;
            }
        }
        if (market == null || (marketName = market.getName()) == null) {
            marketName = "";
        }

        // The client phone is reduced with onlyDigits when present and becomes "" when absent.
        phoneNumber = ClientData.Companion.getInstance().phoneNumber;
        if (phoneNumber != null) {
            phoneNumberFinal = HttpRequestBuilder.onlyDigits(phoneNumber);
        } else {
            phoneNumberFinal = "";
        }

        ClientData.Companion.getInstance();

        // All three analytics maps carry the market name, the platform, the phone, currency "BRL"
        // and a zero content id; only the key prefixes differ per analytics SDK.
        Map fbCompleteRegistrationParams = MapsKt.mapOf(
                new Pair("Mercado", marketName),
                new Pair("Plataforma", "android"),
                new Pair("fb_content", phoneNumberFinal),
                new Pair("fb_currency", "BRL"),
                new Pair("fb_content_type", "Informa\u00e7\u00f5esDoCliente"),
                new Pair("fb_content_id", 0L)
        );
        analyticsTracker.logFacebook(this, "fb_mobile_content_view", (String) null, fbCompleteRegistrationParams);

        Map firebaseAnalyticsParams = MapsKt.mapOf(
                new Pair("Mercado", marketName),
                new Pair("Plataforma", "android"),
                new Pair("content", phoneNumberFinal),
                new Pair("currency", "BRL"),
                new Pair("content_type", "product"),
                new Pair("item_id", 0L)
        );
        analyticsTracker.logEvent("select_content", firebaseAnalyticsParams);

        Map appsFlyerParams = MapsKt.mapOf(
                new Pair("Mercado", marketName),
                new Pair("Plataforma", "android"),
                new Pair("af_content", phoneNumberFinal),
                new Pair("af_currency", "BRL"),
                new Pair("af_content_type", "product"),
                new Pair("af_content_id", 0L)
        );
        analyticsTracker.logAppsFlyer(this, "af_content_view", appsFlyerParams);

        // Inflated without a parent and not attached; setContentView attaches the root once every
        // view has been found.
        View root = getLayoutInflater().inflate(R.layout.edit_profile_activity, null, false);
        // Holds the ID of the view being looked up, so the exception after the block names the
        // first one missing.
        int missingId;
        // Looks up every view of the layout; a missing one ends in the exception below the block.
        bindViews:
        {
            missingId = R.id.addressInfoLayout;
            LinearLayout addressInfoLayout = ViewBindings.findChildViewById(root, missingId);
            if (addressInfoLayout == null) {
                break bindViews;
            }
            missingId = R.id.birthDateEditText;
            EditText birthDateView = ViewBindings.findChildViewById(root, missingId);
            if (birthDateView == null) {
                break bindViews;
            }
            missingId = R.id.cityEditText;
            EditText cityView = ViewBindings.findChildViewById(root, missingId);
            if (cityView == null) {
                break bindViews;
            }
            missingId = R.id.complementEditText;
            EditText complementView = ViewBindings.findChildViewById(root, missingId);
            if (complementView == null) {
                break bindViews;
            }
            missingId = R.id.cpfEditText;
            EditText cpfView = ViewBindings.findChildViewById(root, missingId);
            if (cpfView == null) {
                break bindViews;
            }
            missingId = R.id.emailEditText;
            EditText emailView = ViewBindings.findChildViewById(root, missingId);
            if (emailView == null) {
                break bindViews;
            }
            missingId = R.id.genderSpinner;
            Spinner genderSpinnerView = ViewBindings.findChildViewById(root, missingId);
            if (genderSpinnerView == null) {
                break bindViews;
            }
            missingId = R.id.neighborhoodEditText;
            EditText neighborhoodView = ViewBindings.findChildViewById(root, missingId);
            if (neighborhoodView == null) {
                break bindViews;
            }
            missingId = R.id.numberEditText;
            EditText numberView = ViewBindings.findChildViewById(root, missingId);
            if (numberView == null) {
                break bindViews;
            }
            missingId = R.id.phoneEditText;
            EditText phoneView = ViewBindings.findChildViewById(root, missingId);
            if (phoneView == null) {
                break bindViews;
            }
            missingId = R.id.postalCodeEditText;
            EditText postalCodeView = ViewBindings.findChildViewById(root, missingId);
            if (postalCodeView == null) {
                break bindViews;
            }
            missingId = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(root, missingId);
            if (saveButton == null) {
                break bindViews;
            }
            missingId = R.id.stateEditText;
            EditText stateView = ViewBindings.findChildViewById(root, missingId);
            if (stateView == null) {
                break bindViews;
            }
            missingId = R.id.streetEditText;
            EditText streetView = ViewBindings.findChildViewById(root, missingId);
            if (streetView == null) {
                break bindViews;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, missingId);
            if (toolbar == null) {
                break bindViews;
            }
            missingId = R.id.toolbarLayout;
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(root, missingId);
            if (toolbarLayout == null) {
                break bindViews;
            }
            missingId = R.id.userAvatarImageView;
            ImageView userAvatarImageView = ViewBindings.findChildViewById(root, missingId);
            if (userAvatarImageView == null) {
                break bindViews;
            }
            missingId = R.id.userNameEditText;
            EditText userNameView = ViewBindings.findChildViewById(root, missingId);
            if (userNameView == null) {
                break bindViews;
            }

            // The binding is built only once all the views have been found, so binding is never
            // partly filled.
            binding = new EditProfileActivityBinding((RelativeLayout) root, addressInfoLayout, birthDateView,
                    cityView, complementView, cpfView, emailView, genderSpinnerView, neighborhoodView, numberView,
                    phoneView, postalCodeView, saveButton, stateView, streetView, toolbar, toolbarLayout,
                    userAvatarImageView, userNameView);
            setContentView(binding.getRoot());

            List<Gender> genders = this.genders;
            // The adapter reads the same genders list that populateForm indexes, keeping spinner
            // positions and list indexes aligned.
            ArrayAdapter genderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, genders);
            genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            EditProfileActivityBinding vb = binding;
            Spinner localGenderSpinner = (Spinner) vb.genderSpinner;
            localGenderSpinner.setAdapter(genderAdapter);

            EditProfileActivityBinding vb2 = binding;
            EditText birthDateEditText = vb2.birthDateEditText;
            // The mask holds two, two and four digits, so typing 01012000 shows 01/01/2000.
            birthDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", birthDateEditText));

            EditProfileActivityBinding vb3 = binding;
            EditText cpfEditText = vb3.cpfEditText;
            // The CPF mask formats eleven digits, so 12345678901 shows 123.456.789-01.
            cpfEditText.addTextChangedListener(new MaskedTextChangedListener("[000].[000].[000]-[00]", cpfEditText));

            EditProfileActivityBinding vb4 = binding;
            EditText phoneEditText = vb4.phoneEditText;
            // The phone mask formats eleven digits, so 11987654321 shows (11)98765-4321.
            phoneEditText.addTextChangedListener(new MaskedTextChangedListener("([00])[00000]-[0000]", phoneEditText));

            EditProfileActivityBinding vb5 = binding;
            EditText postalCodeEditText = vb5.postalCodeEditText;
            // The postal code mask formats eight digits, so 12345678 shows 12345-678.
            postalCodeEditText.addTextChangedListener(new MaskedTextChangedListener("[00000]-[000]", postalCodeEditText));

            EditProfileActivityBinding vb6 = binding;
            vb6.phoneEditText.setOnFocusChangeListener(new FocusListener(this, 1));

            ClientAddresss cepInstance = ClientAddresss.Companion.getInstance();
            String cep = cepInstance.getCep();
            // The postal code is prefilled only from a non-empty stored CEP. populateForm
            // overwrites it later if the fetched profile has an address.
            if ((cep == null || cep.length() <= 0 ? 0 : 1) != 0) {
                EditProfileActivityBinding vb7 = binding;
                EditText cepEditText = vb7.postalCodeEditText;
                ClientAddresss instance = ClientAddresss.Companion.getInstance();
                cepEditText.setText(instance.getCep());
            }

            EditProfileActivityBinding vb8 = binding;
            vb8.postalCodeEditText.setOnFocusChangeListener(new FocusListener(this, 0));

            // The address section is made visible only when CRM is active; otherwise it keeps its
            // visibility from the layout.
            if (BrandCache.isCrmActive()) {
                EditProfileActivityBinding vb9 = binding;
                vb9.addressInfoLayout.setVisibility(View.VISIBLE);
            }

            // The form validation set up by EditProfileFormBuilder is attached after the profile
            // request has been started.
            loadProfile();
            VvalidatorKt.form(this, new EditProfileFormBuilder(this));
            return;
        }
        // getResourceName gives the full "package:type/name" of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackScreen("tela_cadastro_clube", this);
    }

    /**
     * Rather than storing the number, this reloads the profile; loadProfile reads the phone from
     * "TELEFONE1" in preferences.
     */
    @Override
    public void savePhoneNumber(String phoneNumber) {
        loadProfile();
    }

    /**
     * Asks for a club password only when the CRM module uses passwords; otherwise the callback
     * runs at once with null. AddressConfirmListener receives both fields and the callback to
     * handle Continue. Cancel closes the dialog without invoking the callback.
     */
    public final void requestPassword(final Function1<? super String, Unit> function1) {
        CRMModule crm = BrandCache.getCrmModule();

        boolean usesPassword = crm != null && crm.getUsesPassword();

        if (!usesPassword) {
            ((RegisterCustomerAction) function1).invoke(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            final EditText passwordEditText = new EditText(this);
            passwordEditText.setHint(getString(R.string.password_6_digits_hint));
            // LengthFilter(6) stops input at six characters, matching the six-digit hint; the
            // confirm field gets the same limit.
            passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            passwordEditText.setInputType(18);
            final EditText confirmPasswordEditText = new EditText(this);
            confirmPasswordEditText.setHint(getString(R.string.password_confirm));
            confirmPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            confirmPasswordEditText.setInputType(18);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(passwordEditText);
            layout.addView(confirmPasswordEditText);
            builder.setTitle(R.string.club_password_hint);
            builder.setPositiveButton(R.string.continue_label,
                    new AddressConfirmListener(passwordEditText, confirmPasswordEditText, this, function1));
            builder.setNegativeButton(R.string.cancel, null);
            AlertDialog passwordDialog = builder.create();
            // 8 dp is converted to pixels for the current display density and used as the padding
            // on all four sides of the two fields.
            int padding = CommonUtils.dpToPx(8, this);
            passwordDialog.setView(layout, padding, padding, padding, padding);
            passwordDialog.show();
        }

    }

    /**
     * Returns to the main menu. CLEAR_TOP removes the activities above an existing
     * MainMenuActivity instance in the stack, and this activity finishes as well.
     */
    public final void voltarEditarPerfil(View view) {
        Intent menuActivity = new Intent(this, MainMenuActivity.class);
        menuActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuActivity);
        finish();
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Under erasure the cast to T is unchecked, so the original throwable propagates as is.
        // The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
