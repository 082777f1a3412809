/*
 * Signs a user in by phone and links the result to a stored profile. startPhoneLogin shows a
 * loading dialog and asks the server which auth provider to use. It then either launches
 * FirebaseUI phone sign-in, whose answer arrives in onActivityResult, or opens an in-app phone
 * input dialog. After a successful Firebase sign-in, the number is stored in preferences and
 * ClientData and the server profile is loaded; when no name comes back, a name prompt appears. On
 * that path, success ends in the subclass's savePhoneNumber, and the loading dialog sits in the
 * static ProgressDialogHolder slot that ProfileNameDialogListener and ProfileSaveCallback also
 * use.
 */
package app.auth;

import androidx.appcompat.app.AppCompatActivity;
import api.OrderApi;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import graphics.DrawableTintHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;


import app.util.text.HttpRequestBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.caltanor.core.enums.AuthProvider;
import com.caltanor.core.enums.LoginType;
import com.caltanor.core.model.UserProfile;

import app.util.CommonUtils;





import app.cart.ClientData;


import java.util.ArrayList;
import java.util.List;



import app.recommendation.PreferenceStore;
import app.recommendation.TextFormats;

import app.analytics.PhoneErrorListener;
import app.analytics.PhoneSuccessListener;
import app.analytics.PreferenceHolder;

import app.checkout.LoadingDialog;
import app.checkout.PhoneInputDialog;

import caltanor.fgl.com.cosmossupermercado.R;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppContext;


import app.ui.callbacks.AlertDialogHelper;










public abstract class PhoneAuthActivity extends AppCompatActivity {
    /**
     * Called with the Firebase phone number as Firebase returns it, with "+55" still present, or
     * with "" when that number is null, once the profile has a name.
     */
    public abstract void savePhoneNumber(String phoneNumber);

    /**
     * Shows the message in an "Erro!" alert and also through DrawableTintHelper.showToast; both
     * are skipped once the activity is finishing.
     */
    public final void showError(String message) {
        if (this.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Erro!");
        builder.setMessage(message);
        AlertDialogHelper.showDialog(null, 3, builder, R.string.ok);
        // Any exception from this second notice is printed and swallowed, so showError does not
        // throw because of it.
        try {
            DrawableTintHelper.showToast(this, message);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The loading dialog stays up only while the provider lookup is in flight, because the
     * callback dismisses it before branching.
     */
    public final void startPhoneLogin() {
        this.setLoading(false);
        OrderApi orderApi = ApiClientHolder.instance.get();
        AppConfig2 appConfig2 = AppConfig.instance.config;
        // Runs when the provider lookup answers; a null provider is treated as a server
        // communication failure.
        final class AuthProviderCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AuthProvider authProvider = (AuthProvider) o;
                // Dismisses the loading dialog first, so every branch below, the error branch
                // included, starts without it.
                PhoneAuthActivity.this.setLoading(true);
                if (authProvider != null) {
                    PhoneAuthActivity activity = PhoneAuthActivity.this;
                    switch (authProvider) {
                        case FIREBASE: {
                            // Limits sign-in to numbers with the +55 country code; this list is
                            // passed to setAllowedCountries as an allowlist.
                            List countryCodes = CollectionsKt.listOf("+55");
                            AuthUI.IdpConfig[] providerArray = new AuthUI.IdpConfig[1];
                            // The config is read again here, at callback time, rather than reused
                            // from the request.
                            AppConfig2 config = AppConfig.instance.config;
                            String nationalNumber = config.nationalNumber;
                            // An allowlist and a blocklist cannot both be set on one phone config,
                            // and a default phone number may be set only once. Pre-fills the
                            // country as "br" and the national number from the app config.
                            providerArray[0] = new AuthUI.IdpConfig.PhoneBuilder().setAllowedCountries(countryCodes).setDefaultNumber("br", nationalNumber).build();
                            ArrayList idpConfigList = CollectionsKt.arrayListOf(providerArray);
                            // Uses the default FirebaseApp instance, which must already be
                            // initialized or getInstance throws.
                            AuthUI launcher = AuthUI.getInstance(FirebaseApp.getInstance());
                            // The theme must resolve to a style resource. Anonymous sign-in cannot
                            // be the only provider, and a provider given twice throws.
                            // 2424 is the request code checked in onActivityResult
                            activity.startActivityForResult(launcher.createSignInIntentBuilder().setTheme(R.style.FirebaseUITheme).setLogo(R.drawable.logo).setAvailableProviders(idpConfigList).build(), 2424);
                            break;
                        }
                        // NONE skips Firebase and asks for the number in the app's own dialog; the
                        // outcome goes to PhoneSuccessListener or PhoneErrorListener, both of
                        // which hold this activity.
                        case NONE: {
                            LoginType type = LoginType.TELEPHONE;
                            PhoneSuccessListener callback = new PhoneSuccessListener(activity);
                            PhoneErrorListener onCancelCallback = new PhoneErrorListener(activity);
                            new PhoneInputDialog(activity, "Digite seu Telefone", type, null, callback, onCancelCallback, null, 72).show();
                            break;
                        }
                        // Any other provider ends here, with the loading dialog already dismissed
                        // and nothing else shown.
                        default:
                            break;
                    }
                } else {
                    PhoneAuthActivity.this.showError("Falha na comunica\u00e7\u00e3o com o servidor.");
                }
                return Unit.INSTANCE;
            }

            public AuthProviderCallback() {
                super(1);
            }
        }
        // The lookup URL comes from the app config, and the callback runs when OrderApi answers.
        orderApi.loadAuthProvider(appConfig2.providerUrl, new AuthProviderCallback());
    }

    // true dismisses the loading dialog, false shows it
    public final void setLoading(boolean loaded) {
        // Dismissal needs the shared slot to hold a dialog that is showing; otherwise true does
        // nothing.
        if (loaded) {
            Dialog dialog = ProgressDialogHolder.currentDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = ProgressDialogHolder.currentDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        } else {
            (ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2)).setCancelable(false);
            // The new dialog replaces the shared slot even when the activity is finishing, but it
            // is shown only when the activity is not, so no window is added for an activity that
            // is going away.
            if (!isFinishing()) {
                LoadingDialog loadingDialog = ProgressDialogHolder.currentDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only the FirebaseUI request started in startPhoneLogin and only RESULT_OK (-1);
        // a cancelled or failed sign-in is ignored here.
        if (requestCode == 2424 && resultCode == -1) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                String rawPhone = firebaseUser.getPhoneNumber();
                // Every "+55" is removed from the sanitized number, case-sensitively, so a
                // sanitized "+5511999990000" becomes "11999990000"; a null number becomes "" and
                // is stored as "".
                String phoneNumber = StringsKt.replace(HttpRequestBuilder.sanitize(rawPhone == null ? "" : rawPhone), "+55", "", false);
                // Creates the preference store lazily from the application context on first use;
                // the same check repeats before the second write.
                if (PreferenceHolder.preferences == null) {
                    AppContext appContext = AppContext.INSTANCE;
                    Context context = AppContext.getContext();
                    PreferenceHolder.preferences = new PreferenceStore(context);
                }
                PreferenceStore preferenceStore = PreferenceHolder.preferences;
                if (preferenceStore != null) {
                    // LOGGED and TELEFONE1 are written before the profile loads, so they stay set
                    // even if loading fails or the name prompt is abandoned.
                    preferenceStore.putBoolean("LOGGED", true);
                }
                if (PreferenceHolder.preferences == null) {
                    AppContext appContext = AppContext.INSTANCE;
                    Context context = AppContext.getContext();
                    PreferenceHolder.preferences = new PreferenceStore(context);
                }
                PreferenceStore preferenceStore2 = PreferenceHolder.preferences;
                if (preferenceStore2 != null) {
                    preferenceStore2.putString("TELEFONE1", phoneNumber);
                }
                ClientData clientData = ClientData.Companion.getInstance();
                String clientPhone = firebaseUser.getPhoneNumber();
                // Unlike the preference value, a missing Firebase number leaves
                // ClientData.phoneNumber null rather than "".
                clientData.phoneNumber = clientPhone == null ? null : StringsKt.replace(HttpRequestBuilder.sanitize(clientPhone), "+55", "", false);
                OrderApi orderApi = ApiClientHolder.instance.get();
                String profilePhone = firebaseUser.getPhoneNumber();
                // Handles the profile lookup: a profile with a non-blank name finishes login at
                // once, while an error, a missing profile or a blank name opens the name prompt.
                final class ProfileLoadedCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        UserProfile profile = (UserProfile) o;
                        String error = (String) o1;
                        String currentName = "";
                        if (error == null) {
                            String loadedName;
                            if (profile == null) {
                                loadedName = null;
                            } else {
                                loadedName = profile.getName();
                            }
                            if (loadedName != null && !StringsKt.isBlank(loadedName)) {
                                // Copies the loaded name into the current profile before handing
                                // off to the subclass.
                                UserProfile.Companion.getCurrent().setName(profile != null ? profile.getName() : null);
                                PhoneAuthActivity activity = PhoneAuthActivity.this;
                                String userPhone = firebaseUser.getPhoneNumber();
                                // currentName is still "" at this point, so a null Firebase number
                                // is passed on as an empty string.
                                activity.savePhoneNumber(userPhone != null ? userPhone : currentName);
                                return Unit.INSTANCE;
                            }
                        }
                        PhoneAuthActivity activity = PhoneAuthActivity.this;
                        String userPhone = firebaseUser.getPhoneNumber();
                        if (userPhone == null) {
                            userPhone = "";
                        }
                        // Runs only after the profile save succeeds, through
                        // ProfileNameDialogListener and ProfileSaveCallback, and then calls
                        // savePhoneNumber.
                        PhoneSaveAction onSaved = new PhoneSaveAction(PhoneAuthActivity.this, firebaseUser);
                        UserProfile userProfile = UserProfile.Companion.getCurrent();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        EditText nameEditText = new EditText(activity);
                        nameEditText.setHint("Nome");
                        EditText phoneEditText = new EditText(activity);
                        phoneEditText.setHint("Telefone");
                        // Shows the raw Firebase number formatted for display; the field is
                        // disabled so that only the name can be edited.
                        phoneEditText.setText(TextFormats.formatPhone(userPhone));
                        phoneEditText.setEnabled(false);
                        builder.setTitle("Identifique-se");
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        String name = userProfile.getName();
                        if (name != null) {
                            currentName = name;
                        }
                        // Pre-fills the name field with the current profile's name when it has
                        // one; otherwise the hint stays visible.
                        if (currentName.length() > 0) {
                            nameEditText.setText(currentName);
                        }
                        layout.addView(nameEditText);
                        layout.addView(phoneEditText);
                        // The listener saves the unformatted userPhone, not the formatted text
                        // shown in the disabled field.
                        ProfileNameDialogListener listener = new ProfileNameDialogListener(nameEditText, userProfile, userPhone, activity, onSaved);
                        // There is no negative button, so dismissing the dialog with Back ends
                        // without a save and without a savePhoneNumber call.
                        builder.setPositiveButton("Continuar", listener);
                        AlertDialog dialog = builder.create();
                        // Applies 8 dp of padding on every side, converted to pixels for this
                        // activity's screen density.
                        int padding = CommonUtils.dpToPx(8, activity);
                        dialog.setView(layout, padding, padding, padding, padding);
                        dialog.show();
                        return Unit.INSTANCE;
                    }

                    public ProfileLoadedCallback() {
                        super(2);
                    }
                }
                // Looks up the profile by the same "+55"-stripped number, or by "" when Firebase
                // has no number.
                OrderApi.DefaultImpls.loadProfile$default(orderApi,
                        profilePhone != null ? StringsKt.replace(HttpRequestBuilder.sanitize(profilePhone), "+55", "", false) : "",
                        false, new ProfileLoadedCallback(), 2, null);
            } else {
                // Reached when sign-in returned RESULT_OK but FirebaseAuth has no current user.
                this.showError("Falha na identifica\u00e7\u00e3o do phoneNumber.");
            }
        }
    }
}
