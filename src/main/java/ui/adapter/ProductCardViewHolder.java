/*
 * View holder for a product offer card whose root is the binding's card view; it keeps that
 * binding together with a callback that takes the card's Product.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.OfferItemBinding;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final OfferItemBinding viewBinding;
    public final Function1<Product, Unit> onClick;

    public ProductCardViewHolder(OfferItemBinding viewBinding, Function1<? super Product, Unit> onClick) {
        super(viewBinding.getCardView());
        this.viewBinding = viewBinding;
        this.onClick = (Function1<Product, Unit>) onClick;
    }
}
