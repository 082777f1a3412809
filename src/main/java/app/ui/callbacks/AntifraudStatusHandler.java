/*
 * Receives an order's anti-fraud status and decides whether finalization stops with an error or
 * continues to the confirmation screen.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.OrderFinalizationActivity;

import app.network.ApiClientHolder;
import app.recommendation.PaymentDialogClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The anti-fraud analysis of a paid order: "reproved" shows the refusal and reports it; approved or
 * still pending goes on to the confirmation (which tells a pending analysis).
 */
public final class AntifraudStatusHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final OrderFinalizationActivity activity;
    public final int orderId;

    public AntifraudStatusHandler(OrderFinalizationActivity activity, int orderId) {
        super(1);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Unit invoke(String status) {
        // The countdown is hidden before either branch, so it stops whatever the status is.
        OrderFinalizationActivity.hideCountdown(activity);
        // Only the exact string "reproved" counts as a refusal; null or any other value continues
        // to the confirmation.
        if ("reproved".equals(status)) {
            String message = activity.getString(R.string.antifraud_reproved);
            // On a finishing activity the alert is skipped, but the report and the flag reset
            // below still run.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle("Erro").setMessage(message)
                        .setPositiveButton(R.string.ok, new PaymentDialogClickListener(null, 3)).create().show();
            }
            ApiClientHolder.INSTANCE.getOrderApi().reportPaymentError(orderId, message);
            // This flag is reset only on refusal; the other branch leaves it unchanged.
            activity.isFinishingOrder = false;
        } else {
            OrderFinalizationActivity.goToConfirmation(activity);
        }
        return Unit.INSTANCE;
    }
}
