package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.IzioCRMCustomer;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result of the club (Izio CRM) customer lookup by document on the profile screen, receiving
 * (customer, errorMessage). The loading dialog closes and the form shows the profile, completed
 * with the name and e-mail the club already holds for that document, so the user reviews it and
 * saves the club registration.
 */
public final class CustomerLookupCallback extends Lambda implements Function2 {

    public final EditProfileActivity activity;

    public CustomerLookupCallback(EditProfileActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        IzioCRMCustomer customer = (IzioCRMCustomer) p1;
        String errorMessage = (String) p2;
        EditProfileActivity activity = this.activity;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (errorMessage != null) {
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(activity, activity.getString(R.string.problemasInternet), 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        UserProfile profile = activity.userProfile;
        if (errorMessage == null && customer != null && profile != null) {
            // Only blanks are filled; what the user already has in the profile wins.
            String name = profile.getName();
            if (name == null || name.length() == 0) {
                profile.setName(customer.getName());
            }
            String email = profile.getEmail();
            if ((email == null || email.length() == 0) && customer.getEmail() != null) {
                profile.setEmail(customer.getEmail());
            }
        }
        EditProfileActivity.populateForm(activity);
        return Unit.INSTANCE;
    }
}
