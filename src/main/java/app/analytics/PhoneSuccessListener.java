package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.auth.PhoneAuthActivity;
import app.cart.ClientData;
import app.config.AppContext;
import app.recommendation.PreferenceStore;
import app.util.text.HttpRequestBuilder;

/**
 * Receives the phone number typed in the in-app phone dialog (used when the server configures no
 * external sign-in provider). It is stored the way a Firebase sign-in stores its number, then
 * handed to the screen.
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
        this.activity.savePhoneNumber(phoneNumber);
        return Unit.INSTANCE;
    }
}
