package app.ui.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

/**
 * Passes the result string to ResultRunnable on the UI thread, with the message given at
 * construction.
 */
public final class PasswordSaveCallback extends oe.j_2 implements ne.l_2 {

    public final EditProfileActivity activity;
    public final String message;

    public PasswordSaveCallback(EditProfileActivity activity, String message) {
        super(1);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Object g(Object result) {
        String password = (String) result;
        // runOnUiThread runs the task at once on the main thread and otherwise posts it there.
        this.activity.runOnUiThread(new ResultRunnable(password, this.activity, this.message));
        return de.n_2.a;
    }
}
