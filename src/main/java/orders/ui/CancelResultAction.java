/*
 * Reports the outcome of a cancellation request. The callback receives a Boolean and shows either
 * a success alert or an error alert, both built from string resources. Each branch skips the alert
 * while the activity is finishing, so no dialog is attached to a window that is closing.
 */
package orders.ui;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import app.ui.callbacks.AlertDialogHelper;
import graphics.DrawableTintHelper;
import caltanor.fgl.com.cosmossupermercado.R;

public final class CancelResultAction extends Lambda implements Function1 {

    public final OrderDetailActivity activity;

    public CancelResultAction(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // Expects a non-null Boolean, because unboxing it in the condition throws
        // NullPointerException on null.
        Boolean bool = (Boolean) o;
        String message;
        if (bool) {
            String successTitle = activity.getString(R.string.cancelamentoEnviado);
            message = activity.getString(R.string.textoCancelamentoEnviado);
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(successTitle);
                builder.setMessage(message);
                AlertDialogHelper.showDialog(null, 3, builder, R.string.ok);
                // Any exception from the tint helper is printed and dropped, so the alert that is
                // already shown stays up.
                try {
                    DrawableTintHelper.apply(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String errorTitle = activity.getString(R.string.error);
            message = activity.getString(R.string.cancelation_error_message);
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle(errorTitle);
                builder.setMessage(message);
                AlertDialogHelper.showDialog(null, 3, builder, R.string.ok);
                // Same handling as in the success branch: a failure while tinting never removes
                // the error alert.
                try {
                    DrawableTintHelper.apply(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
