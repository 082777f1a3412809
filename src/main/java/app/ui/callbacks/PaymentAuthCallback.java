/*
 * Handles the reply to a payment authorization: it closes the shared loading dialog, then decides
 * the outcome from the error argument alone. The status is never read, and the pix data only
 * reaches authorized.
 */
package app.ui.callbacks;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PixInfo;

import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import app.recommendation.PaymentDialogClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Authorization of a PicPay payment of the placed order: authorized goes on to the confirmation;
 * refused shows the gateway's message and reports it as the order's payment error.
 */
public class PaymentAuthCallback extends Lambda<Unit> implements Function3<String, PixInfo, String, Unit> {
    public final OrderFinalizationActivity activity;
    public final int orderId;

    public PaymentAuthCallback(OrderFinalizationActivity activity, int orderId) {
        super(3);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Unit invoke(String status, PixInfo pix, String error) {
        // The dialog is closed before either outcome, so it never stays over the result.
        Dialog loading = ProgressDialogHolder.currentDialog;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // A null error counts as authorized, whatever the status holds.
        if (error == null) {
            authorized(pix);
        } else {
            // On a finishing activity the alert is skipped, but the error is still reported below.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle("Erro").setMessage(error)
                        .setPositiveButton(R.string.ok, new PaymentDialogClickListener(null, 3)).create().show();
            }
            ApiClientHolder.INSTANCE.getOrderApi().reportPaymentError(orderId, error);
        }
        return Unit.INSTANCE;
    }

    /**
     * Package-private and not final, so a subclass can change what success does; here the pix data
     * is ignored.
     */
    void authorized(PixInfo pix) {
        OrderFinalizationActivity.goToConfirmation(activity);
    }
}
