package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;

import java.util.List;

import app.analytics.ToastHolder;
import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Result of checkPromotion for a "buy X take Y" product of ProductDetailActivity, receiving
 * (products, errorMessage): the products the reached amount lets the customer take. The check is
 * allowed again afterwards (applyBuyXGetYPromotion cleared canAddToCart before asking).
 */
public final class PromotionCheckCallback extends Lambda<Unit> implements Function2<List<? extends Product>, String, Unit> {

    public final Product product;
    public final ProductDetailActivity activity;

    public PromotionCheckCallback(Product product, ProductDetailActivity activity) {
        super(2);
        this.product = product;
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Product> offered, String errorMessage) {
        ProductDetailActivity activity = this.activity;
        activity.setCanAddToCart(true);
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (errorMessage != null) {
            Toast oldToast = ToastHolder.currentToast;
            if (oldToast != null) {
                oldToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(activity, "Não foi possível verificar a promoção.", 1);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else if (offered != null && !offered.isEmpty()) {
            // Names the products the promotion unlocked, e.g. "Com 3 unidades de Café você pode
            // levar também: Filtro, Caneca".
            StringBuilder names = new StringBuilder();
            for (Product item : offered) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(item.getDescription());
            }
            String message = "Com " + this.product.getAmountInCart() + " unidades de "
                    + this.product.getDescription() + " você pode levar também: " + names;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Promoção");
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }
        // Prices of the promoted product may have changed with the amount.
        activity.refreshCartUi();
        return Unit.INSTANCE;
    }

}
