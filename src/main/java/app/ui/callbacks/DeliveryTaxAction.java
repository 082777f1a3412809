/*
 * Reacts to a delivery fee estimate on the address screen. It takes a fee, a round-trip price and
 * an error text, then closes the shared progress dialog. On success it builds a message and opens
 * a yes/no confirmation whose Yes button runs DeliveryTaxConfirmation. On failure it replaces the
 * toast held in ToastHolder with a fixed error message.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.analytics.ToastHolder;
import pricing.PriceFormatter;
import graphics.DrawableTintHelper;
import app.dialog.ProgressDialogHolder;
import app.recommendation.PaymentDialogClickListener;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.CurrentOrder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.cosmossupermercado.R;

public final class DeliveryTaxAction extends Lambda implements Function3 {
    public final Market market;
    public final AddressActivity activity;

    /**
     * super(3) declares this Kotlin lambda as taking three arguments, matching invoke.
     */
    public DeliveryTaxAction(Market market, AddressActivity activity) {
        super(3);
        this.market = market;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // Arguments arrive untyped: the fee and round-trip price as Numbers, then a String that is
        // null on success; a non-null value selects the error branch.
        double tax = ((Number)o).doubleValue();
        double priceTax = ((Number)o2).doubleValue();
        String str = (String)o3;
        // Closes the dialog in ProgressDialogHolder if one is showing, so it does not cover the
        // confirmation or the toast.
        Dialog progressDialog = ProgressDialogHolder.currentDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            Dialog current = ProgressDialogHolder.currentDialog;
            if (current != null) {
                current.dismiss();
            }
        }
        if (str == null) {
            DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
            boolean isDriveThru = false;
            if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
                isDriveThru = true;
            }
            String taxType = isDriveThru ? "taxa de Retirada" : "taxa de entrega";
            // The fee in the message gets the market's service fee added only when the market asks
            // for it. Example: fee 5.0 with service fee 2.0 and the flag on gives 7.0. With no
            // market, or the flag off, it stays 5.0.
            double serviceTax = tax;
            if (this.market != null) {
                boolean sumService = this.market.getShouldSumServiceWithDeliveryTax();
                if (sumService) {
                    serviceTax = tax + this.market.getServiceTax();
                }
            }
            // A positive round-trip price selects the two-amount message, and the same service-fee
            // rule applies to that price: 8.0 plus 2.0 becomes 10.0. A zero or negative price
            // selects the single-amount message.
            if (priceTax > 0.0d) {
                double total = priceTax;
                if (this.market != null) {
                    boolean sumService = this.market.getShouldSumServiceWithDeliveryTax();
                    if (sumService) {
                        total = priceTax + this.market.getServiceTax();
                    }
                }
                str = this.activity.getString(R.string.round_trip_full_address_tax_message, taxType, PriceFormatter.format(Double.valueOf(total)), PriceFormatter.format(Double.valueOf(serviceTax)));
            } else {
                str = this.activity.getString(R.string.tax_full_address_tax_message, taxType, PriceFormatter.format(Double.valueOf(serviceTax)));
            }

            AddressActivity activity = this.activity;
            // The confirmation receives the raw fee and price, not the amounts with the service
            // fee added.
            DeliveryTaxConfirmation listener = new DeliveryTaxConfirmation(tax, priceTax, this.activity);
            Intrinsics.checkNotNullParameter(listener, "callback");
            if (activity != null && activity.isFinishing()) {
            }
            else if (activity != null) {
                // The dialog is built only for an activity that exists and is not finishing;
                // otherwise the listener never runs.
                AlertDialog.Builder builder = new AlertDialog.Builder((Context)activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(taxType);
                builder.setMessage(str);

                builder.setPositiveButton(R.string.yes, new PaymentDialogClickListener(listener, 4));
                // No has a null listener, so it only closes the dialog.
                builder.setNegativeButton(R.string.no, null);
                builder.create().show();

                // The same message is also passed to showToast, and any exception it throws is
                // printed and swallowed so the dialog stays up.
                try{
                    DrawableTintHelper.showToast(activity, str);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AddressActivity context_leg = this.activity;
            // The received error text is not shown; the user sees this fixed message instead.
            String txtMsg = "Ocorreram problemas ao estimar o valor da sua entrega.";
            Intrinsics.checkNotNullParameter(context_leg, "context");
            // Cancels the previous tracked toast before storing the new one, so messages do not
            // stack up; 1 is Toast.LENGTH_LONG.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            ToastHolder.currentToast = Toast.makeText(context_leg, txtMsg, 1);
            if ((toast = ToastHolder.currentToast) != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
