/*
 * Handles the result of a delivery-fee estimate for one market; its arguments are the fee, the
 * round-trip fee and an error string. The progress dialog is closed first. When the error is null,
 * it builds a message from the fees, optionally raised by the market's service tax, and shows a
 * yes/no AlertDialog whose yes button runs ApplyDeliveryTaxAction. Otherwise it shows a long toast
 * with a generic message.
 */
package app.checkout;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;
import app.analytics.ToastHolder;
import app.recommendation.PaymentDialogClickListener;
import app.dialog.ProgressDialogHolder;
import graphics.DrawableTintHelper;
import pricing.PriceFormatter;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.CurrentOrder;
import caltanor.fgl.com.cosmossupermercado.R;

public final class DeliveryTaxDialogHandler extends Lambda implements Function3 {
    public final Market $value;
    public final DeliveryOptionsDialog this$0;

    public DeliveryTaxDialogHandler(Market market, DeliveryOptionsDialog deliveryOptionsDialog) {
        super(3);
        this.$value = market;
        this.this$0 = deliveryOptionsDialog;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        double d = ((Number) obj).doubleValue();
        double d2 = ((Number) obj2).doubleValue();
        String str = (String) obj3;
        // The progress dialog is closed before either branch, so a failed estimate also clears it.
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHolder.currentDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Success is signalled only by a null third argument; any non-null string, even an empty
        // one, leads to the generic toast, and that string's text is never shown.
        if (str == null) {
            DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
            String localized;
            // When the order's method is drive-thru, the label used as the title and inside the
            // message refers to a pickup fee instead of a delivery fee.
            if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
                localized = "taxa de Retirada";
            } else {
                localized = "taxa de entrega";
            }
            double d4;
            // Example: a fee of 5.0, a service tax of 2.0 and the sum flag set show 7.0; with the
            // flag unset they show 5.0. The service tax only changes what is displayed, because
            // ApplyDeliveryTaxAction still receives the bare fees d and d2.
            if (this.$value.getShouldSumServiceWithDeliveryTax()) {
                d4 = this.$value.getServiceTax() + d;
            } else {
                d4 = d;
            }
            String localized2;
            // A positive round-trip fee selects the round-trip string resource, formatted with the
            // label, then the round-trip amount, then the one-way amount.
            if (d2 > ((double) 0)) {
                double d3 = this.$value.getShouldSumServiceWithDeliveryTax() ? this.$value.getServiceTax() + d2 : d2;
                localized2 = this.this$0.context.getString(R.string.round_trip_full_address_tax_message,
                        localized, PriceFormatter.format(Double.valueOf(d3)), PriceFormatter.format(Double.valueOf(d4)));
            } else {
                localized2 = this.this$0.context.getString(R.string.tax_full_address_tax_message,
                        localized, PriceFormatter.format(Double.valueOf(d4)));
            }
            Context context = this.this$0.context;
            ApplyDeliveryTaxAction action = new ApplyDeliveryTaxAction(d, d2, this.$value, this.this$0);
            // The context must be an Activity, or the cast throws; when the activity is finishing,
            // no dialog appears, so the fee is neither offered nor applied.
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(localized);
                builder.setMessage(localized2);
                builder.setPositiveButton(R.string.yes, new PaymentDialogClickListener(action, 4));
                // The no button has no listener, so declining only closes the dialog and leaves
                // the order unchanged.
                builder.setNegativeButton(R.string.no, null);
                builder.create().show();
                try {
                    // DrawableTintHelper.apply runs after the dialog is shown, and its exceptions
                    // are only printed, so a failure there leaves the dialog up.
                    DrawableTintHelper.apply(context, localized2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Context context2 = this.this$0.context;
            Toast currentToast = ToastHolder.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ToastHolder.currentToast = null;
            // 1 is Toast.LENGTH_LONG.
            Toast toast = Toast.makeText(context2, "Ocorreram problemas ao estimar o valor da sua entrega.", 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
