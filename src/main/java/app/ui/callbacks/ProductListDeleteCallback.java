package app.ui.callbacks;

import android.widget.Toast;

import com.caltanor.core.activities.ProductListActivity;

import app.analytics.ToastHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of deleting a list from ProductListActivity: a null message means the list is gone and
 * the screen reloads the lists; otherwise the error is shown in a toast and the lists stay.
 */
public final class ProductListDeleteCallback extends Lambda implements Function1 {
    public final ProductListActivity activity;

    public ProductListDeleteCallback(ProductListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        String errorMessage = (String) result;
        String message = errorMessage == null
                ? "Lista excluída"
                : "Ocorreram erros ao excluir sua lista (" + errorMessage + ")";
        // Only one toast is kept in ToastHolder; the previous one is cancelled first.
        Toast previous = ToastHolder.currentToast;
        if (previous != null) {
            previous.cancel();
        }
        ToastHolder.currentToast = null;
        Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_LONG);
        ToastHolder.currentToast = toast;
        toast.show();
        if (errorMessage == null && !this.activity.isFinishing()) {
            this.activity.loadLists();
        }
        return Unit.INSTANCE;
    }
}
