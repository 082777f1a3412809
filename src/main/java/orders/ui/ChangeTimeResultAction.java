/*
 * Handles the result of a delivery time change. On success it reloads the order and shows a long
 * confirmation toast; on failure it shows a long error toast. Each branch cancels the toast held
 * in the shared holder before replacing it, so messages do not pile up.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import app.analytics.ToastHolder;

public final class ChangeTimeResultAction extends Lambda implements Function1 {

    public final OrderDetailActivity activity;

    public ChangeTimeResultAction(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object success) {
        // The argument must be a non-null Boolean, because the cast unboxes it and throws on null.
        if ((boolean) success) {
            activity.refreshOrder();
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) previousToast.cancel();
            ToastHolder.currentToast = null;
            CharSequence orderChangedText = "Pedido alterado com sucesso";
            ToastHolder.currentToast = Toast.makeText(activity, orderChangedText, Toast.LENGTH_LONG);
            Toast newToast = ToastHolder.currentToast;
            if (newToast != null) newToast.show();
        } else {
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) previousToast.cancel();
            ToastHolder.currentToast = null;
            CharSequence failureText = "N\u00e3o foi possivel alterar o hor\u00e1rio do seu pedido.";
            ToastHolder.currentToast = Toast.makeText(activity, failureText, Toast.LENGTH_LONG);
            Toast newToast = ToastHolder.currentToast;
            if (newToast != null) newToast.show();
        }
        return Unit.INSTANCE;
    }
}
