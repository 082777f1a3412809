package app.crm.login;

import android.widget.Toast;

import app.analytics.ToastHolder;
import caltanor.fgl.com.cosmossupermercado.R;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Ends the Zoombox registration: registered, the customer is told to log in and the form closes
 * (back to the club login); refused, the server's message is shown and the form stays.
 */
public final class RegistrationResultHandler extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public final ZoomboxUserRegistrationActivity activity;

    public RegistrationResultHandler(ZoomboxUserRegistrationActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean registered, String error) {
        if (ToastHolder.currentToast != null) {
            ToastHolder.currentToast.cancel();
        }
        String message = Boolean.TRUE.equals(registered) ? this.activity.getString(R.string.zoombox_register_done) : error;
        ToastHolder.currentToast = Toast.makeText(this.activity, message, Toast.LENGTH_LONG);
        ToastHolder.currentToast.show();
        if (Boolean.TRUE.equals(registered)) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
