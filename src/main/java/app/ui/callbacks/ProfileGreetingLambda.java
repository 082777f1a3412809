/*
 * Handles a user profile load on the main menu and first dismisses the shared progress dialog. It
 * greets the user by name when the profile has both a name and a telephone, and otherwise shows
 * the sign-in text.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.widget.TextView;

import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.model.UserProfile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.dialog.ProgressDialogHolder;
import kotlin.Unit;
import caltanor.fgl.com.cosmossupermercado.R;

public final class ProfileGreetingLambda extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {
    public final MainMenuActivity activity;

    public ProfileGreetingLambda(MainMenuActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(UserProfile profile, String str) {
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (!(dialog == null || !dialog.isShowing() || ProgressDialogHolder.currentDialog == null)) {
            ProgressDialogHolder.currentDialog.dismiss();
        }
        // An error string or a missing profile leaves the greeting text as it was.
        if (str != null || profile == null) {
            return Unit.INSTANCE;
        }
        boolean hasName;
        boolean title;
        String name = profile.getName();
        if (name == null || name.length() == 0) {
            hasName = false;
        } else {
            hasName = true;
        }
        // Both fields must be non-empty; for example, a profile with a name but an empty telephone
        // gets the sign-in text.
        if (hasName && profile.getTelephone().length() != 0) {
            title = true;
        } else {
            title = false;
        }
        if (title) {
            ((TextView) activity.binding.greetingText)
                    .setText(activity.getString(R.string.hello_user, profile.getName()));
        } else {
            ((TextView) activity.binding.greetingText).setText(R.string.sign_in);
        }
        return Unit.INSTANCE;
    }
}
