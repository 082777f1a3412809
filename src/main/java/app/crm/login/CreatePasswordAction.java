/*
 * Runs with the password chosen by the user. It shows a spinner that cannot be cancelled, reads
 * the CPF from the activity's CPF field and asks AuthRepository to find that customer, and
 * CustomerPasswordCallback gets the password and CPF to create the password.
 */
package app.crm.login;

import android.app.Activity;

import app.analytics.AuthRepository;
import app.checkout.LoadingDialog;
import app.ui.callbacks.EditTextHelper;
import app.ui.dialogs.LoadingSpinnerDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the loading dialog and looks up the customer by the typed CPF so the
 * given password can be created for it.
 */
public final class CreatePasswordAction extends Lambda implements Function1 {
    public final LoginCRMActivity $activity;

    public CreatePasswordAction(LoginCRMActivity loginCRMActivity) {
        super(1);
        this.$activity = loginCRMActivity;
    }

    @Override
    public Object invoke(Object o) {
        String password = (String) o;
        Activity context = this.$activity;
        LoadingSpinnerDialog loadingDialog = new LoadingSpinnerDialog(context, null, 2);
        // The spinner is kept in the shared LoadingDialog.dialog so that later callbacks can
        // dismiss it.
        LoadingDialog.dialog = loadingDialog;
        loadingDialog.setCancelable(false);
        // On a finishing activity the spinner is created and stored but never shown.
        if (!context.isFinishing()) {
            LoadingSpinnerDialog current = LoadingDialog.dialog;
            if (current != null) {
                current.show();
            }
        }
        LoginCRMActivity loginCRMActivity = this.$activity;
        // CustomerLoginResultHandler passes null when the club uses no password, and that becomes
        // an empty password here.
        String finalPassword = password == null ? "" : password;
        String cpf = EditTextHelper.getCleanText(loginCRMActivity.binding.cpfField);
        AuthRepository.INSTANCE.findCustomer(cpf, new CustomerPasswordCallback(finalPassword, loginCRMActivity, cpf));
        return Unit.INSTANCE;
    }
}
