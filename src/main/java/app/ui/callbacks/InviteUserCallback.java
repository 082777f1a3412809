/*
 * Shows a loading dialog that cannot be cancelled, then asks the API to share the activity's
 * received list from the user's stored phone with the invitee, and leaves the reply to
 * SharedUsersCallback.
 */
package app.ui.callbacks;

import com.caltanor.core.activities.ProductListDetailActivity;

import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import app.util.text.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Yes" to sharing the list with a registered customer (invitee, a phone): the list is shared and
 * SharedUsersCallback shows everyone it is shared with.
 */
public final class InviteUserCallback extends Lambda implements Function0 {
    public final ProductListDetailActivity activity;
    public final String invitee;

    public InviteUserCallback(ProductListDetailActivity activity, String invitee) {
        super(0);
        this.activity = activity;
        this.invitee = invitee;
    }

    @Override
    public Object invoke() {
        // The dialog is kept in the shared holder rather than in a local variable, so code outside
        // this method can reach it.
        ProgressDialogHolder.currentDialog = new LoadingDialog(this.activity, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        // The request below is still sent when the activity is finishing; only the dialog is
        // skipped.
        if (!this.activity.isFinishing()) {
            ProgressDialogHolder.currentDialog.show();
        }
        // The sender is the phone stored under "TELEFONE1", reduced to digits; the invitee is
        // passed exactly as given.
        ApiClientHolder.getApi().shareProductList(this.activity.receivedList.getId(),
                HttpRequestBuilder.digitsOnly(this.activity.preferences.getString("TELEFONE1")), this.invitee,
                new SharedUsersCallback(this.activity));
        return Unit.INSTANCE;
    }
}
