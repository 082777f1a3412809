/*
 * Checks a new password and its confirmation in a fixed order, so the first rule that fails
 * determines the single error shown; the action runs only when both checks pass.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.crm.login.CreatePasswordAction;

/**
 * "Continuar" of the new club password prompt: the password (6 digits) and its confirmation must
 * match, otherwise the screen shows the error and nothing is sent.
 */
public final class PasswordConfirmClickListener implements DialogInterface.OnClickListener {
    public final EditText passwordEditText;
    public final EditText confirmEditText;
    public final LoginCRMActivity activity;
    public final CreatePasswordAction action;

    public PasswordConfirmClickListener(EditText passwordEditText, EditText confirmEditText, LoginCRMActivity activity,
            CreatePasswordAction action) {
        this.passwordEditText = passwordEditText;
        this.confirmEditText = confirmEditText;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String password = this.passwordEditText.getText().toString();
        // The pattern must match the whole string, so "123456" passes while "12345a" or "1234567"
        // fail. The format is checked first, so a short password typed the same way twice still
        // gets this message.
        if (!password.matches("[0-9]{6}")) {
            this.activity.showError("A senha deve ter 6 dígitos");
        } else if (!password.equals(this.confirmEditText.getText().toString())) {
            this.activity.showError("As senhas não conferem");
        } else {
            this.action.invoke(password);
        }
    }
}
