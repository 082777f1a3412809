package app.analytics;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import api.OrderApi;
import app.auth.PhoneAuthActivity;
import app.auth.ProfileNameDialogListener;
import app.cart.ClientData;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.PreferenceStore;
import app.recommendation.TextFormats;
import app.util.CommonUtils;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Receives the phone number typed in the in-app phone dialog (used when the server configures no
 * external sign-in provider). It is stored the way a Firebase sign-in stores its number; then the
 * profile registered with it is loaded and, as after a Firebase sign-in, a profile without a name
 * asks for one ("Identifique-se", saved by ProfileNameDialogListener) before the screen gets the
 * number.
 */
public final class PhoneSuccessListener extends Lambda implements Function1 {

    public final PhoneAuthActivity activity;

    public PhoneSuccessListener(PhoneAuthActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        String typedPhone = (String) p1;
        // Sanitized and without the "+55" country code, as the Firebase sign-in stores it.
        String phoneNumber = StringsKt.replace(HttpRequestBuilder.sanitize(typedPhone == null ? "" : typedPhone),
                "+55", "", false);
        PreferenceStore preferences = AppContext.preferences();
        preferences.putBoolean("LOGGED", true);
        preferences.putString("TELEFONE1", phoneNumber);
        ClientData.Companion.getInstance().phoneNumber = phoneNumber;
        OrderApi orderApi = ApiClientHolder.instance.get();
        orderApi.loadProfile(phoneNumber, false, new ProfileLoaded(this.activity, phoneNumber));
        return Unit.INSTANCE;
    }

    /** A loaded name goes on to savePhoneNumber; an error or no name asks for the name. */
    public static final class ProfileLoaded extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {
        public final PhoneAuthActivity activity;
        public final String phoneNumber;

        public ProfileLoaded(PhoneAuthActivity activity, String phoneNumber) {
            super(2);
            this.activity = activity;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public Unit invoke(UserProfile profile, String error) {
            String loadedName = profile == null ? null : profile.getName();
            if (error == null && loadedName != null && !StringsKt.isBlank(loadedName)) {
                UserProfile.Companion.getCurrent().setName(loadedName);
                this.activity.savePhoneNumber(this.phoneNumber);
                return Unit.INSTANCE;
            }
            PhoneAuthActivity activity = this.activity;
            String phoneNumber = this.phoneNumber;
            UserProfile userProfile = UserProfile.Companion.getCurrent();
            EditText nameEditText = new EditText(activity);
            nameEditText.setHint("Nome");
            String currentName = userProfile.getName();
            if (currentName != null && currentName.length() > 0) {
                nameEditText.setText(currentName);
            }
            EditText phoneEditText = new EditText(activity);
            phoneEditText.setHint("Telefone");
            // formatted as the Firebase sign-in hands its number over, with the country code
            phoneEditText.setText(TextFormats.formatPhone("+55" + phoneNumber));
            phoneEditText.setEnabled(false);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(nameEditText);
            layout.addView(phoneEditText);
            Function0<Unit> onSaved = () -> {
                activity.savePhoneNumber(phoneNumber);
                return Unit.INSTANCE;
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Identifique-se");
            builder.setPositiveButton("Continuar", new ProfileNameDialogListener(nameEditText, userProfile, phoneNumber, activity, onSaved));
            AlertDialog dialog = builder.create();
            int padding = CommonUtils.dpToPx(8, activity);
            dialog.setView(layout, padding, padding, padding, padding);
            dialog.show();
            return Unit.INSTANCE;
        }
    }
}
