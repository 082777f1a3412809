/*
 * Runs with the password typed at the login prompt. It shows a spinner that cannot be cancelled
 * and calls AuthRepository.loginWithPassword with the CPF this action holds, and
 * LoginTokenCallback handles the reply with the activity and CPF.
 */
package app.crm.login;

import android.app.Activity;

import app.analytics.AuthRepository;
import app.checkout.LoadingDialog;
import app.ui.dialogs.LoadingSpinnerDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the loading dialog and logs the customer in with the CPF and the typed password.
 */
public final class LoginWithPasswordAction extends Lambda implements Function1 {
    public final LoginCRMActivity $activity;
    public final String $cpf;

    public LoginWithPasswordAction(LoginCRMActivity loginCRMActivity, String str) {
        super(1);
        this.$activity = loginCRMActivity;
        this.$cpf = str;
    }

    @Override
    public Object invoke(Object o) {
        String password = (String) o;
        Activity context = this.$activity;
        LoadingSpinnerDialog loadingDialog = new LoadingSpinnerDialog(context, null, 2);
        // This replaces the shared LoadingDialog.dialog so that later callbacks dismiss this
        // spinner.
        LoadingDialog.dialog = loadingDialog;
        loadingDialog.setCancelable(false);
        // If the activity is finishing, the spinner is stored but not shown.
        if (!context.isFinishing()) {
            LoadingSpinnerDialog current = LoadingDialog.dialog;
            if (current != null) {
                current.show();
            }
        }
        LoginCRMActivity $this$invoke_u24lambda_u244 = this.$activity;
        String $cpf = this.$cpf;
        // A null password is sent as an empty string instead of failing.
        String finalPassword = password == null ? "" : password;
        AuthRepository.INSTANCE.loginWithPassword($cpf, finalPassword, new LoginTokenCallback($this$invoke_u24lambda_u244, $cpf));
        return Unit.INSTANCE;
    }
}
