/*
 * Handles the two-argument result of a CRM customer lookup, where the second argument is an error
 * string. When an error is present, it shows a long toast that includes the error text. Otherwise
 * it stores the customer on the login activity. A registered customer marks the session as logged
 * in, saves the cpf digits and opens the brand's CRM activity. An unregistered customer gets the
 * activity's registration prompt instead. The shared ToastHolder.currentToast is cancelled and
 * replaced, so only the newest message stays on screen.
 */
package app.crm.login;

import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.CustomerCRMPropz;

import app.analytics.ToastHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrmLoginResultHandler extends Lambda implements Function2 {
    public final LoginCRMActivity activity;
    /**
     * Kept as entered. It goes through HttpRequestBuilder.digitsOnly each time it is saved or
     * passed on.
     */
    public final String cpf;

    public CrmLoginResultHandler(LoginCRMActivity activity, String cpf) {
        super(2);
        this.activity = activity;
        this.cpf = cpf;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CustomerCRMPropz customerCRMPropz = (CustomerCRMPropz) obj;
        String str = (String) obj2;
        // An error takes priority: the customer argument is ignored, and activity.customer keeps
        // its previous value.
        if (str != null) {
            LoginCRMActivity loginCRMActivity = this.activity;
            String message = "Ocorreram erros ao consultar suas informações (" + str + ")";
            Intrinsics.checkNotNullParameter(loginCRMActivity, "context");
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(loginCRMActivity, message, 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        } else {
            // Assigned even when null. A null customer with no error clears the previous value and
            // does nothing else.
            this.activity.customer = customerCRMPropz;

            if (customerCRMPropz != null) {
                String str2 = this.cpf;
                if (customerCRMPropz.isRegistered()) {
                    PreferenceStore sessionPreferenceHelper2 = this.activity.preferences;
                    // preferences may be null, so each write is guarded on its own; a null store
                    // skips both flags but still opens the CRM screen.
                    if (sessionPreferenceHelper2 != null) {
                        sessionPreferenceHelper2.put("IS_CRM_LOGGED", Boolean.TRUE);
                    }

                    PreferenceStore sessionPreferenceHelper3 = this.activity.preferences;
                    if (sessionPreferenceHelper3 != null) {
                        sessionPreferenceHelper3.putString("CRM_USER_ID", HttpRequestBuilder.digitsOnly(str2));
                    }

                    LoginCRMActivity loginCRMActivity2 = this.activity;

                    Class<?> crmClass = BrandCache.getCrmActivityClass();

                    Intent intent = new Intent(loginCRMActivity2, crmClass);

                    intent.setFlags(67108864); // FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("USER_CPF", HttpRequestBuilder.digitsOnly(str2));
                    // startActivity comes before finish, so the login screen closes only after the
                    // CRM screen has been launched.
                    loginCRMActivity2.startActivity(intent);
                    loginCRMActivity2.finish();
                } else {
                    // Nothing is written to preferences on this path, so IS_CRM_LOGGED keeps
                    // whatever value it had before.
                    LoginCRMActivity.showRegistrationPrompt(this.activity);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
