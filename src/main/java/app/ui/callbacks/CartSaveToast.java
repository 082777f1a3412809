/*
 * Reports the outcome of saving the cart as a list in a long toast. A null argument means success
 * and shows the saved_list string; otherwise a Portuguese error text with the message in
 * parentheses is shown. Both branches go through the shared ToastHolder.currentToast: they cancel
 * any toast still stored there before storing and showing the new one. This way only one toast
 * from this holder is visible at a time.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.activities.CartActivity;

import app.analytics.ToastHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.cosmossupermercado.R;

public final class CartSaveToast extends Lambda implements Function1 {
    public final CartActivity activity;

    @Override
    public Object invoke(Object p1) {
        String errorMessage = (String) p1;
        if (errorMessage == null) {
            Context ctx = activity;
            Intrinsics.checkNotNullParameter(ctx, "context");
            Toast previous = ToastHolder.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.currentToast = null;
            CharSequence text1 = ctx.getString(R.string.saved_list);
            Toast shown = Toast.makeText(ctx, text1, Toast.LENGTH_LONG);
            ToastHolder.currentToast = shown;
            if (shown != null) {
                shown.show();
            }
        } else {
            Context ctx = activity;
            // The error text is built by plain concatenation, so an empty message shows as empty
            // parentheses.
            String str = "Ocorreram erros ao salvar sua lista (" + errorMessage + ")";
            CharSequence text1 = str;
            Intrinsics.checkNotNullParameter(ctx, "context");
            Toast previous = ToastHolder.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.currentToast = null;
            Toast shown = Toast.makeText(ctx, text1, Toast.LENGTH_LONG);
            ToastHolder.currentToast = shown;
            if (shown != null) {
                shown.show();
            }
        }
        return Unit.INSTANCE;
    }

    public CartSaveToast(CartActivity cartActivity) {
        super(1);
        this.activity = cartActivity;
    }
}
