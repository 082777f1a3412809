/*
 * A dialog button listener that passes the password field's text to a login action, with no checks
 * of its own.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.crm.login.LoginWithPasswordAction;

/** "Continuar" of the club password prompt: logs in with the typed password. */
public final class PasswordClickListener implements DialogInterface.OnClickListener {
    public final EditText passwordEditText;
    public final LoginCRMActivity activity;
    public final LoginWithPasswordAction action;

    public PasswordClickListener(EditText passwordEditText, LoginCRMActivity activity, LoginWithPasswordAction action) {
        this.passwordEditText = passwordEditText;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The text is passed untrimmed, even when empty; any validation is left to the action, and
        // the dialog and button arguments are ignored.
        this.action.invoke(this.passwordEditText.getText().toString());
    }
}
