/*
 * Routes clicks on product card views to callbacks, with no state beyond the final fields set at
 * construction. Built with a holder, it uses its action code to pick one of four callbacks on that
 * ProductCardViewHolder2. Built without one, it passes every click on to a
 * ProductDetailClickListener.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.caltanor.core.products.model.Product;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductCardViewHolder2 holder;
    public final Product product;
    // 0: title, 1: add button, 2: remove button, 3: preferences button
    public final int action;

    /**
     * This form is used by CartProductAdapter, with action codes 0 to 3.
     */
    public ProductClickListener(ProductCardViewHolder2 holder, Product product, int action) {
        this.action = action;
        this.holder = holder;
        this.product = product;
    }

    /** The action button of a product card: action 0 opens the product (ProductDetailClickListener). */
    public ProductClickListener(Product product, int action) {
        this.action = action;
        // A null holder is what sends onClick down the delegating path.
        this.holder = null;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Built without a holder (ProductAdapter's product cards): the product screen opens, as
        // ProductDetailClickListener opens it.
        if (holder == null) {
            // A new ProductDetailClickListener is built on each click, with the same product and
            // action, and receives the clicked view.
            new ProductDetailClickListener(product, action).onClick(view);
            return;
        }
        // The codes pick a callback on the holder: 0 runs onDetailClick, 1 runs onItemClick, 2
        // runs onAddClick, and any other value, including 3, runs onRemoveClick. If the chosen
        // callback is null, the click does nothing.
        switch (action)
        {
            case 0:
            {
                ProductCardViewHolder2 holder = this.holder;
                Product product = this.product;
                Function1<Product, Unit> onDetailClick = holder.onDetailClick;
                if (onDetailClick != null) {
                    onDetailClick.invoke(product);
                }
                return;
            }
            case 1:
            {
                ProductCardViewHolder2 holder = this.holder;
                Product product = this.product;
                Function1<Product, Unit> onItemClick = holder.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(product);
                }
                return;
            }
            case 2:
            {
                ProductCardViewHolder2 holder = this.holder;
                Product product = this.product;
                Function1<Product, Unit> onAddClick = holder.onAddClick;
                if (onAddClick != null) {
                    onAddClick.invoke(product);
                }
                return;
            }
            default:
            {
                ProductCardViewHolder2 holder = this.holder;
                Product product = this.product;
                Function1<Product, Unit> onRemoveClick = holder.onRemoveClick;
                if (onRemoveClick != null) {
                    onRemoveClick.invoke(product);
                }
                return;
            }
        }
    }
}
