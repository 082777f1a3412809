/*
 * Handles the result of looking up a person to invite to a shopping list in
 * ProductListDetailActivity. After dismissing the shared progress dialog, it shows one of two
 * yes/no dialogs. When the lookup fails or finds no profile, it offers to invite the unregistered
 * person, shown by phone, through InviteUnregisteredUserCallback. Otherwise it offers to invite
 * the found user by name through InviteUserCallback. Each dialog is skipped while the activity is
 * finishing, and its message is logged after it is shown.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import app.logging.DialogMessageLogger;
import app.dialog.ProgressDialogHolder;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.TextFormats;
import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.UserProfile;
import caltanor.fgl.com.cosmossupermercado.R;

public final class UserLookupCallback extends Lambda implements Function2 {
    public final ProductListDetailActivity activity;
    /**
     * The value that was looked up. It is shown through TextFormats.formatPhone when nobody is
     * found and passed to InviteUserCallback when a profile is found.
     */
    public final String invitee;

    public UserLookupCallback(ProductListDetailActivity productListDetailActivity, String str) {
        super(2);
        this.activity = productListDetailActivity;
        this.invitee = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean finishing;
        UserProfile userProfile = (UserProfile) obj;
        String str2 = (String) obj2;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // An error string or a null profile counts as not found, so a profile that arrives
        // together with an error still takes this branch.
        if (str2 != null || userProfile == null) {
            ProductListDetailActivity productListDetailActivity = this.activity;
            String str3 = this.invitee;
            int i = ProductListDetailActivity.REQUEST_CODE;
            String string = productListDetailActivity.getString(R.string.usuarioNaoEncontrado);
            // The message resource is formatted with the invitee's phone text as its argument.
            String string2 = productListDetailActivity.getString(R.string.desejaConvidarPessoaNaoEncontrada, TextFormats.formatPhone(str3));
            InviteUnregisteredUserCallback inviteCallback = new InviteUnregisteredUserCallback(productListDetailActivity);
            Intrinsics.checkNotNullParameter(inviteCallback, "callback");
            if (!productListDetailActivity.isFinishing()) {
                finishing = false;
            } else {
                finishing = true;
            }
            if (!finishing) {
                AlertDialog.Builder builder = new AlertDialog.Builder(productListDetailActivity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(string);
                builder.setMessage(string2);
                // Yes runs the invite callback through PaymentDialogClickListener mode 4, the same
                // mode the found branch uses; no has a null listener and only closes the dialog.
                builder.setPositiveButton(R.string.yes, new PaymentDialogClickListener(inviteCallback, 4));
                builder.setNegativeButton(R.string.no, null);
                builder.create().show();
                try {
                    // Logging happens after show; any exception there is printed and swallowed, so
                    // the dialog stays up.
                    DialogMessageLogger.log(productListDetailActivity, string2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ProductListDetailActivity productListDetailActivity2 = this.activity;
            String name = userProfile.getName();
            // A profile without a name is offered with an empty name in the message rather than
            // failing.
            if (name == null) {
                name = "";
            }
            String str4 = this.invitee;
            int i2 = ProductListDetailActivity.REQUEST_CODE;
            String string3 = productListDetailActivity2.getString(R.string.usuarioEncontrado);
            String string4 = productListDetailActivity2.getString(R.string.desejaConvidarPessoa, name);
            // Only the found branch passes the invitee to its callback; the unregistered callback
            // receives the activity alone.
            InviteUserCallback inviteUserCallback = new InviteUserCallback(productListDetailActivity2, str4);
            Intrinsics.checkNotNullParameter(inviteUserCallback, "callback");
            if (!productListDetailActivity2.isFinishing()) {
                finishing = false;
            } else {
                finishing = true;
            }
            if (!finishing) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(productListDetailActivity2, R.style.AppCompatAlertDialogStyle);
                builder2.setTitle(string3);
                builder2.setMessage(string4);
                builder2.setPositiveButton(R.string.yes, new PaymentDialogClickListener(inviteUserCallback, 4));
                builder2.setNegativeButton(R.string.no, null);
                builder2.create().show();
                try {
                    // Same logging guard as the not-found branch: a failure is printed, and the
                    // shown dialog is unaffected.
                    DialogMessageLogger.log(productListDetailActivity2, string4);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
