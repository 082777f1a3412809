/*
 * Result callback for the product detail screen. When a product arrives without an error, it opens
 * a ProductDetailDialog with that product, the product given at construction and the activity's
 * origin. The dialog refreshes the screen's cart UI through ProductDetailRefreshAction2.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;

import app.checkout.ProductDetailDialog;

public final class ProductDetailDialogAction extends Lambda implements Function2 {
    public final Product product;
    public final ProductDetailActivity activity;

    @Override
    public Object invoke(Object objProduct, Object objRelatedProducts) {
        Product product = (Product) objProduct;
        // The second argument is the error text; when it is non-null, or the product is null, no
        // dialog opens.
        String error = (String) objRelatedProducts;
        if (error == null && product != null) {
            ProductDetailDialog productDialog = new ProductDetailDialog(product, this.product, this.activity.origin);
            // The listener is set before show, so it is already in place when the dialog appears.
            productDialog.refreshListener = new ProductDetailRefreshAction2(this.activity);
            productDialog.show(this.activity.getSupportFragmentManager(), productDialog.getTag());
        }
        return Unit.INSTANCE;
    }

    public ProductDetailDialogAction(Product product, ProductDetailActivity activity) {
        super(2);
        this.product = product;
        this.activity = activity;
    }
}
