/*
 * Handles the lookup of users a shopping list is shared with, for ProductListDetailActivity. It
 * first dismisses the progress dialog held in ProgressDialogHolder. It then either shows a dialog
 * listing the user names or, when an error string arrives, shows a long toast saying the users
 * could not be fetched. The list must be non-null even on the error path, since it is checked
 * before anything else.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.dialog.ProgressDialogHolder;
import app.recommendation.PaymentDialogClickListener;
import com.caltanor.core.activities.ProductListDetailActivity;
import caltanor.fgl.com.cosmossupermercado.R;

import java.util.List;

public final class SharedUsersCallback extends Lambda implements Function2 {
    public final ProductListDetailActivity activity;

    public SharedUsersCallback(ProductListDetailActivity productListDetailActivity) {
        super(2);
        this.activity = productListDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean finishing;
        List<String> list = (List) obj;
        String str = (String) obj2;
        // Throws before the progress dialog is dismissed if users is null, so a null list leaves
        // the dialog showing.
        Intrinsics.checkNotNullParameter(list, "users");
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // A null second argument means success; any non-null value, whatever its text, selects the
        // fixed toast message.
        if (str == null) {
            Activity activity = this.activity;
            String string = activity.getString(R.string.listaCompartilhadaCom);
            Intrinsics.checkNotNullParameter(list, "list");
            if (activity.isFinishing()) {
                finishing = true;
            } else {
                finishing = false;
            }
            // A finishing activity gets no dialog, but the progress dialog has already been
            // dismissed.
            if (!finishing) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(string);
                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, 17367043);
                // Each name becomes one row; an empty list shows only the title and the OK button.
                for (String t : list) {
                    arrayAdapter.add(t);
                }
                // OK uses PaymentDialogClickListener mode 5 with no callback, and tapping a row
                // goes to DialogCancelListener2.noop.
                builder.setNeutralButton(R.string.ok, new PaymentDialogClickListener(null, 5));
                DialogCancelListener2 dialogCancelListener2 = DialogCancelListener2.noop;
                builder.setAdapter(arrayAdapter, dialogCancelListener2);
                builder.show();
            }
        } else {
            ProductListDetailActivity productListDetailActivity = this.activity;
            Intrinsics.checkNotNullParameter(productListDetailActivity, "context");
            // Any earlier toast is cancelled and replaced, so messages do not queue.
            // ToastHolder.currentToast always holds the last toast, so the next caller can cancel it.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(productListDetailActivity, "Não foi possível consultar os usuários dessa lista", 1);
            ToastHolder.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        return Unit.INSTANCE;
    }
}
