/*
 * Receives a password string from whichever thread calls it and moves the rest of the handling
 * onto the UI thread. It does this by posting a ResultRunnable that carries the password, the
 * EditProfileActivity and the message stored at construction.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.EditProfileActivity;

public final class PasswordSaveCallback extends Lambda implements Function1 {

    public final EditProfileActivity activity;
    public final String message;

    public PasswordSaveCallback(EditProfileActivity activity, String message) {
        super(1);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object invoke(Object result) {
        String password = (String) result;
        this.activity.runOnUiThread(new ResultRunnable(password, this.activity, this.message));
        return Unit.INSTANCE;
    }
}
