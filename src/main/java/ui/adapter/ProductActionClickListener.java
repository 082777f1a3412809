/*
 * Handles the add, primary-add and remove buttons of a product row by switching on an action code
 * fixed at construction. Each branch hands the row's product to one of the ProductViewHolder
 * callbacks. All codes except 0 then call ProductViewHolder.refreshAmount with the same product
 * and holder after that callback returns.
 */
package ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.caltanor.core.products.model.Product;

public final class ProductActionClickListener implements View.OnClickListener {
    /**
     * ProductListAdapter assigns 0 to the list add button, 1 to the primary add button, 2 to the
     * add button and 3 to the remove button; any value above 2 takes the remove path.
     */
    public final int actionType;
    public final ProductViewHolder holder;
    public final Product product;

    @Override
    public final void onClick(View onClick) {
        switch (this.actionType) {
            // Code 0 only calls onItemClick, and returns early when it is null, so no amount
            // refresh happens for this button.
            case 0:
                ProductViewHolder productActionClickListener = this.holder;
                Product product = this.product;
                Function1<Product, Unit> listAddClickFunction = productActionClickListener.onItemClick;
                if (listAddClickFunction == null) {
                    return;
                }
                listAddClickFunction.invoke(product);
                return;
            // Codes 1 and 2 run identical steps: onItemClick if present, then refreshAmount even
            // when there is no callback.
            case 1:
                ProductViewHolder productActionClickListener2 = this.holder;
                Product product2 = this.product;
                Function1<Product, Unit> primaryAddButtonClickFunction = productActionClickListener2.onItemClick;
                if (primaryAddButtonClickFunction != null) {
                    primaryAddButtonClickFunction.invoke(product2);
                }
                ProductViewHolder.refreshAmount(product2, productActionClickListener2);
                return;
            case 2:
                ProductViewHolder productActionClickListener3 = this.holder;
                Product product3 = this.product;
                Function1<Product, Unit> add = productActionClickListener3.onItemClick;
                if (add != null) {
                    add.invoke(product3);
                }
                ProductViewHolder.refreshAmount(product3, productActionClickListener3);
                return;
            // Any other code, including the 3 that the adapter uses for the remove button, goes to
            // onItemLongClick instead of onItemClick.
            default:
                ProductViewHolder productActionClickListener4 = this.holder;
                Product product4 = this.product;
                Function1<Product, Unit> remove = productActionClickListener4.onItemLongClick;
                if (remove != null) {
                    remove.invoke(product4);
                }
                ProductViewHolder.refreshAmount(product4, productActionClickListener4);
                return;
        }
    }

    public ProductActionClickListener(ProductViewHolder productViewHolder, Product product, int actionType) {
        this.actionType = actionType;
        this.holder = productViewHolder;
        this.product = product;
    }
}
