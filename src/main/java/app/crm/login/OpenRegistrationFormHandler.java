/*
 * Handles the result of loading the registration form options. When options arrive without an
 * error, it closes the spinner and starts ZoomboxUserRegistrationActivity, passing the options as
 * a JSON string extra under OPTION_FORM.
 */
package app.crm.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.checkout.LoadingDialog;
import app.util.text.SharedInstances;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.ZoomboxRegisterFormOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the registration screen with the loaded form options serialized as JSON.
 */
public final class OpenRegistrationFormHandler extends Lambda implements Function2 {
    public final LoginCRMActivity $activity;

    public OpenRegistrationFormHandler(LoginCRMActivity loginCRMActivity) {
        super(2);
        this.$activity = loginCRMActivity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument is the options and the second is an error message, and either one may
        // be null.
        ZoomboxRegisterFormOptions zoomboxRegisterFormOptions = (ZoomboxRegisterFormOptions) o;
        String errorMessage = (String) o1;
        // In any other case the loading dialog is dismissed and the error message, if any, is shown.
        if (errorMessage == null && zoomboxRegisterFormOptions != null) {
            Dialog loadingDialog = LoadingDialog.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Dialog current = LoadingDialog.dialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            Context this_$this$startActivity$iv2 = this.$activity;
            Context context = this_$this$startActivity$iv2;
            Intent intent = new Intent(context, ZoomboxUserRegistrationActivity.class);
            String nameObject$iv = "OPTION_FORM";
            // These checks throw if the intent, the key or the options are null. The options
            // cannot be null here because of the test above.
            Intrinsics.checkNotNullParameter(intent, "<this>");
            Intrinsics.checkNotNullParameter(nameObject$iv, "nameObject");
            Intrinsics.checkNotNullParameter(zoomboxRegisterFormOptions, "src");
            // Turning the options into JSON lets them travel as a plain string, so the
            // registration screen has to parse that JSON back from OPTION_FORM.
            String json = SharedInstances.client.toJson(zoomboxRegisterFormOptions);
            intent.putExtra(nameObject$iv, json);
            this_$this$startActivity$iv2.startActivity(intent);
        } else {
            // This branch runs when an error came back or no options did, and an error takes
            // priority even if options were also given.
            Dialog loadingDialog = LoadingDialog.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // With neither options nor an error, the spinner closes and no message is shown.
            if (errorMessage != null) {
                Toast.makeText(this.$activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
        return Unit.INSTANCE;
    }
}
