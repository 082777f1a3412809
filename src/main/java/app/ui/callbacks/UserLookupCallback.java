package app.ui.callbacks;

import android.app.Dialog;

import androidx.appcompat.app.AlertController;

import app.logging.DialogMessageLogger;
import app.ui.progress.ProgressDialogHolder;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.TextFormats;
import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.UserProfile;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Handles the lookup of a user to invite, given as invitee. Shows one of two invite dialogs.
 */
public final class UserLookupCallback extends oe.j_2 implements ne.p {
    public final ProductListDetailActivity activity;
    public final String invitee;

    public UserLookupCallback(ProductListDetailActivity productListDetailActivity, String str) {
        super(2);
        this.activity = productListDetailActivity;
        this.invitee = str;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        boolean finishing;
        UserProfile userProfile = (UserProfile) obj;
        String str2 = (String) obj2;
        // The progress dialog is closed before either outcome dialog opens.
        Dialog dialog = ProgressDialogHolder.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // An error string or a missing profile both count as "not found". The invitee is then
        // offered an invite by phone, formatted with TextFormats.formatPhone.
        if (str2 != null || userProfile == null) {
            ProductListDetailActivity productListDetailActivity = this.activity;
            String str3 = this.invitee;
            int i = ProductListDetailActivity.REQUEST_CODE;
            String string = productListDetailActivity.getString(R.string.usuarioNaoEncontrado);
            String string2 = productListDetailActivity.getString(R.string.desejaConvidarPessoaNaoEncontrada, TextFormats.formatPhone(str3));
            InviteUnregisteredUserCallback inviteCallback = new InviteUnregisteredUserCallback(productListDetailActivity);
            a0.d.g(inviteCallback, "callback");
            // Both branches skip the dialog while the activity is finishing.
            if (!productListDetailActivity.isFinishing()) {
                finishing = false;
            } else {
                finishing = true;
            }
            if (!finishing) {
                androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(productListDetailActivity, R.style.AppCompatAlertDialogStyle);
                AlertController.b params = builder.a_4;
                params.d = string;
                params.f = string2;
                builder.g(R.string.yes, new PaymentDialogClickListener(inviteCallback, 4));
                builder.d(R.string.no, null);
                builder.a().show();
                // A logging failure is printed and ignored, so the dialog stays shown.
                try {
                    DialogMessageLogger.log(productListDetailActivity, string2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ProductListDetailActivity productListDetailActivity2 = this.activity;
            String name = userProfile.getName();
            // A profile without a name is shown as an empty name in the invite text, not as
            // "null".
            if (name == null) {
                name = "";
            }
            String str4 = this.invitee;
            int i2 = ProductListDetailActivity.REQUEST_CODE;
            String string3 = productListDetailActivity2.getString(R.string.usuarioEncontrado);
            String string4 = productListDetailActivity2.getString(R.string.desejaConvidarPessoa, name);
            // The found-user invite carries the invitee string, not the profile.
            InviteUserCallback inviteUserCallback = new InviteUserCallback(productListDetailActivity2, str4);
            a0.d.g(inviteUserCallback, "callback");
            if (!productListDetailActivity2.isFinishing()) {
                finishing = false;
            } else {
                finishing = true;
            }
            if (!finishing) {
                androidx.appcompat.app.b.a builder2 = new androidx.appcompat.app.b.a(productListDetailActivity2, R.style.AppCompatAlertDialogStyle);
                AlertController.b params2 = builder2.a_4;
                params2.d = string3;
                params2.f = string4;
                builder2.g(R.string.yes, new PaymentDialogClickListener(inviteUserCallback, 4));
                builder2.d(R.string.no, null);
                builder2.a().show();
                try {
                    DialogMessageLogger.log(productListDetailActivity2, string4);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return de.n_2.a;
    }
}
