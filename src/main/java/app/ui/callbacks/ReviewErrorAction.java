/*
 * Handles a fetched order review on the market menu. It first closes the progress dialog that
 * ShowProgressFetchAction opened. On success it opens a ReviewDialog with the review, order id,
 * rating and position. On error it shows a long toast that includes the error text.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import app.analytics.ToastHolder;
import app.checkout.ReviewDialog;
import app.dialog.ProgressDialogHolder;
import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.model.customreviews.CustomReview;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewErrorAction extends Lambda implements Function2 {
    public final MarketMenuActivity activity;
    public final String orderId;
    /**
     * rating and position are forwarded to ReviewDialog unchanged.
     */
    public final int rating;
    public final int position;

    public ReviewErrorAction(MarketMenuActivity activity, String orderId, int rating, int position) {
        super(2);
        this.activity = activity;
        this.orderId = orderId;
        this.rating = rating;
        this.position = position;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        CustomReview review = (CustomReview)o;
        String str = (String)o2;
        Dialog progressDialog = ProgressDialogHolder.currentDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            Dialog current = ProgressDialogHolder.currentDialog;
            if (current != null) {
                current.dismiss();
            }
        }
        if (str == null) {
            new ReviewDialog(this.activity, review, this.orderId, this.rating, this.position, null, 32).show();
        } else {
            MarketMenuActivity activity = this.activity;
            // The error text is embedded in parentheses; an error "timeout" gives a message ending
            // in "(timeout)".
            String str2 = "Ocorreram erros ao avaliar seu pedido (" + str + ")";
            Intrinsics.checkNotNullParameter(activity, "context");

            // Cancels the previous tracked toast before storing the new one, so a repeat failure
            // replaces the old toast instead of queueing behind it.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            ToastHolder.currentToast = Toast.makeText(activity, str2, 1);
            if ((toast = ToastHolder.currentToast) != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
