/*
 * Receives the CPF lookup result and picks the next login step. For an existing customer it reads
 * the CRM module's password setting. It then does one of three things: asks for the existing
 * password and hands it to LoginWithPasswordAction, logs in with the CPF alone, or asks for a new
 * password plus confirmation and hands it to CreatePasswordAction. With no customer it flags
 * registration and finishes the login, and every path first dismisses the shared loading spinner
 * left by the lookup.
 */
package app.crm.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.checkout.LoadingDialog;
import app.recommendation.BrandCache;
import app.recommendation.SessionState;
import app.ui.callbacks.PasswordClickListener;
import app.ui.callbacks.PasswordConfirmClickListener;
import app.util.CommonUtils;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.CRMModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Handles the CPF lookup result: asks for a new club password, asks for the existing one,
 * logs in with the CPF alone, or continues to the registration when no customer exists.
 */
public final class CustomerLoginResultHandler extends Lambda implements Function3 {
    public final LoginCRMActivity $activity;
    public final String $cpf;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The arguments are whether the customer exists, an Integer, and whether a password is
        // set. A null Boolean in the first or third throws a NullPointerException when it is
        // unboxed.
        boolean customerExists = (Boolean) o;
        Integer nullable = (Integer) o1;
        boolean hasPassword = (Boolean) o2;
        if (customerExists) {
            boolean z = false;
            CRMModule crmModule = BrandCache.getCrmModule();
            // A missing CRM module is treated as a club that uses no passwords.
            boolean usesPassword = crmModule == null ? false : crmModule.getUsesPassword();
            // This is built before the branches because the new-password branch needs it both for
            // the confirm dialog and for the direct call.
            CreatePasswordAction createPasswordAction = new CreatePasswordAction(this.$activity);
            // With passwords on and a password set, the user is asked for the existing password.
            // With passwords off, the login uses the CPF whatever hasPassword says. With passwords
            // on but no password set, control falls to the else branch to create one.
            if (!usesPassword || hasPassword) {
                if (usesPassword) {
                    // The lookup spinner is closed before the prompt so it does not sit over the
                    // password dialog.
                    Dialog loadingDialog = LoadingDialog.dialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        Dialog current = LoadingDialog.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                    }
                    LoginCRMActivity loginCRMActivity = this.$activity;
                    LoginWithPasswordAction loginWithPasswordAction = new LoginWithPasswordAction(this.$activity, this.$cpf);
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginCRMActivity, R.style.AppCompatAlertDialogStyle);
                    EditText passwordField = new EditText(loginCRMActivity);
                    passwordField.setHint(loginCRMActivity.getString(R.string.password_6_digits_hint));
                    // Numeric masked input: the keyboard offers only digits and the typed
                    // characters are hidden.
                    passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    LinearLayout layout = new LinearLayout(loginCRMActivity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(passwordField);
                    builder.setTitle(R.string.club_password_login_hint);
                    builder.setPositiveButton(R.string.continue_label,
                            new PasswordClickListener(passwordField, loginCRMActivity, loginWithPasswordAction));
                    // Cancel has no listener, so it only closes the dialog and no login is
                    // attempted.
                    builder.setNegativeButton(R.string.cancel, null);
                    AlertDialog dialog = builder.create();
                    // The 8 dp value is converted to pixels for this screen's density and used as
                    // padding on all four sides of the field layout.
                    int padding = CommonUtils.dpToPx(8, loginCRMActivity);
                    dialog.setView(layout, padding, padding, padding, padding);
                    dialog.show();
                } else {
                    Dialog loadingDialog = LoadingDialog.dialog;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        Dialog current = LoadingDialog.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                    }
                    // The CPF is stored in SessionState before the CPF-only login starts, and no
                    // password is asked.
                    SessionState.cpf = this.$cpf;
                    LoginCRMActivity.startCpfLogin(this.$activity, this.$cpf);
                }
            } else {
                Dialog loadingDialog = LoadingDialog.dialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    Dialog current = LoadingDialog.dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                }
                // The module is read again here. If it no longer reports passwords, the create
                // action runs at once with null, which CreatePasswordAction turns into an empty
                // password.
                CRMModule passwordModule = BrandCache.getCrmModule();
                if (passwordModule != null && passwordModule.getUsesPassword()) {
                    z = true;
                }
                if (!z) {
                    createPasswordAction.invoke((String) null);
                } else {
                    LoginCRMActivity loginCRMActivity = this.$activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginCRMActivity, R.style.AppCompatAlertDialogStyle);
                    EditText passwordField = new EditText(loginCRMActivity);
                    passwordField.setHint(loginCRMActivity.getString(R.string.password));
                    passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    // A second masked numeric field takes the confirmation, and
                    // PasswordConfirmClickListener gets both fields, the activity and the create
                    // action.
                    EditText confirmField = new EditText(loginCRMActivity);
                    confirmField.setHint(loginCRMActivity.getString(R.string.password_confirm));
                    confirmField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    LinearLayout layout = new LinearLayout(loginCRMActivity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(passwordField);
                    layout.addView(confirmField);
                    builder.setTitle(R.string.club_password_hint);
                    builder.setPositiveButton(R.string.continue_label,
                            new PasswordConfirmClickListener(passwordField, confirmField, loginCRMActivity, createPasswordAction));
                    builder.setNegativeButton(R.string.cancel, null);
                    AlertDialog dialog = builder.create();
                    int padding = CommonUtils.dpToPx(8, loginCRMActivity);
                    dialog.setView(layout, padding, padding, padding, padding);
                    dialog.show();
                }
            }
        } else {
            Dialog loadingDialog = LoadingDialog.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Dialog current = LoadingDialog.dialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            LoginCRMActivity loginCRMActivity = this.$activity;
            // With no customer for this CPF, withRegistration is set before finishLogin is called
            // so that finishLogin sees it.
            loginCRMActivity.withRegistration = true;
            LoginCRMActivity.finishLogin(loginCRMActivity);
        }
        return Unit.INSTANCE;
    }

    public CustomerLoginResultHandler(LoginCRMActivity loginCRMActivity, String str) {
        super(3);
        this.$activity = loginCRMActivity;
        this.$cpf = str;
    }
}
