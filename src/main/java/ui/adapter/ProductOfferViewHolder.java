package ui.adapter;

import app.databinding.order.OfferItemBinding;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ProductAdapter's name for a product card holder: it is a ProductCardViewHolder (so a tap on the
 * card reaches onClick through MultiActionClickListener type 10), with its binding under the name
 * ProductAdapter binds.
 */
public final class ProductOfferViewHolder extends ProductCardViewHolder {
    public final OfferItemBinding binding;

    public ProductOfferViewHolder(OfferItemBinding binding, Function1<? super Product, Unit> onClick) {
        super(binding, onClick);
        this.binding = binding;
    }
}
