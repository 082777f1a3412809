/*
 * Handles the reply to sending a product list to the cart. It first closes the shared progress
 * dialog. On an error it shows the message in a toast and stops. Otherwise it raises each
 * product's cart amount and then opens the cart through the activity. Toasts go through the shared
 * ToastHolder slot, so a new one replaces the one before it.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.products.model.Product;

import java.util.List;

import app.analytics.ToastHolder;
import app.cart.CartManager;
import app.dialog.ProgressDialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * (products, errorMessage) of sending a list to the cart: each product's list amount is added to
 * the cart (stock permitting), then the cart opens.
 */
public final class ProductListSendCallback extends Lambda implements Function2 {
    public final ProductListDetailActivity activity;
    public final String observation;

    public ProductListSendCallback(ProductListDetailActivity activity, String observation) {
        super(2);
        this.activity = activity;
        this.observation = observation;
    }

    @Override
    public Object invoke(Object products, Object errorMessage) {
        // The dialog shown while the list was being sent sits in the shared ProgressDialogHolder
        // slot; it is closed before either outcome, so it never stays over the error toast or the
        // cart.
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (errorMessage != null) {
            showToast("Ocorreram erros ao enviar sua lista (" + errorMessage + ")");
            return Unit.INSTANCE;
        }
        CartManager cart = CartManager.Companion.getInstance();
        for (Product product : (List<Product>) products) {
            // The list amount counts as at least one, so a product listed with 0 still adds 1; for
            // example, 2 already in the cart plus 3 in the list sets the cart amount to 5.
            int amount = product.getAmountInCart() + Math.max(product.amountInList, 1);
            cart.setProductAmount(product, amount, true, null, null, null);
        }
        showToast("Sua lista foi enviada para o carrinho");
        this.activity.openCart();
        return Unit.INSTANCE;
    }

    private void showToast(String text) {
        if (ToastHolder.currentToast != null) {
            ToastHolder.currentToast.cancel();
        }
        // The held toast is cancelled first, so a quick second message replaces the first instead
        // of queuing behind it.
        ToastHolder.currentToast = Toast.makeText(this.activity, text, Toast.LENGTH_LONG);
        ToastHolder.currentToast.show();
    }
}
