/*
 * Holder for a product row that keeps the ProductItemBinding, two optional callbacks and an
 * optional width. Its static helper switches the row between the add button and the amount
 * controls based on the cart amount.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import app.databinding.order.ProductItemBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public static final int VIEW_TYPE = 0;
    public final ProductItemBinding binding;
    public final Function1<Product, Unit> onItemClick;
    public final Function1<Product, Unit> onItemLongClick;
    public final Integer width;

    static {
        $stable = 0;
    }

    // bits 2 and 4 of mask drop the matching callback
    public ProductViewHolder(ProductItemBinding binding, Function1 onItemClick, Function1 onItemLongClick, Integer width, int mask) {
        super(binding.root);
        // Example: mask 6 drops both callbacks and mask 0 keeps both, while width is stored
        // whatever the mask holds.
        Function1 click = (mask & 2) != 0 ? null : onItemClick;
        Function1 longClick = (mask & 4) != 0 ? null : onItemLongClick;
        this.binding = binding;
        this.onItemClick = click;
        this.onItemLongClick = longClick;
        this.width = width;
    }

    public static final void refreshAmount(Product product, ProductViewHolder holder) {
        // A zero or negative cart amount shows the add button and hides the amount container (8,
        // GONE), whose text is left as it was.
        if (product.getAmountInCart() > 0) {
            View amountContainer = holder.binding.amountContainer;
            amountContainer.setVisibility(0);
            View primaryAddButton = holder.binding.primaryAddButton;
            primaryAddButton.setVisibility(8);
            holder.binding.amountTextView.setText(product.getAmountInCartText());
        } else {
            View primaryAddButton = holder.binding.primaryAddButton;
            primaryAddButton.setVisibility(0);
            View amountContainer = holder.binding.amountContainer;
            amountContainer.setVisibility(8);
        }
    }
}
