/*
 * Reports the result of saving a list from the cart screen as a toast. A null message means
 * success and shows the saved_list string; any other message is shown inside a fixed error text.
 * Both branches go through ToastHolder.currentToast, so each new toast replaces the one held
 * there.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import com.caltanor.core.activities.CartActivity;

import app.analytics.ToastHolder;
import caltanor.fgl.com.cosmossupermercado.R;

public final class CartSaveResultHandler extends Lambda implements Function1 {
    public final CartActivity activity;

    @Override
    public Object invoke(Object obj) {
        String message = (String) obj;
        // Null is the only success signal; any non-null value, even an empty string, takes the
        // error branch.
        if (message == null) {
            CartActivity context = this.activity;
            String text = context.getString(R.string.saved_list);
            Intrinsics.checkNotNullParameter(context, "context");
            // Cancels whatever toast an earlier caller stored, then clears the holder before a new
            // toast is made and stored.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast2 = Toast.makeText(context, text, 1);
            ToastHolder.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        } else {
            CartActivity context2 = this.activity;
            // For a message "timeout", the text ends with "(timeout)".
            String text2 = "Ocorreram erros ao salvar sua lista (" + ((Object) message) + ')';
            Intrinsics.checkNotNullParameter(context2, "context");
            Toast toast3 = ToastHolder.currentToast;
            if (toast3 != null) {
                toast3.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast4 = Toast.makeText(context2, text2, 1);
            ToastHolder.currentToast = toast4;
            if (toast4 != null) {
                toast4.show();
            }
        }
        return Unit.INSTANCE;
    }

    public CartSaveResultHandler(CartActivity activity) {
        super(1);
        this.activity = activity;
    }
}
