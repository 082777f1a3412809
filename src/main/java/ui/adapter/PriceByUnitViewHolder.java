/*
 * View holder for an offer card whose root is the binding's card view. It keeps a product click
 * callback and can write a price, formatted into the by_x string resource, into the binding's
 * toolbar view.
 */
package ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppContext;
import app.databinding.order.OfferItemBinding;
import pricing.PriceFormatter;
import app.util.text.TextStyleHelper;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.cosmossupermercado.R;

public final class PriceByUnitViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final OfferItemBinding viewBinding;
    /** The same binding, as MultiItemAdapter reads it. */
    public final OfferItemBinding binding;
    public final Function1<Product, Unit> onClick;

    public PriceByUnitViewHolder(OfferItemBinding viewBinding, Function1<? super Product, Unit> onClick) {
        super(viewBinding.getCardView());
        this.viewBinding = viewBinding;
        this.binding = viewBinding;
        this.onClick = (Function1<Product, Unit>) onClick;
    }

    /**
     * The formatted price is inserted into the by_x template, and that same formatted price is
     * then passed to TextStyleHelper as the substring to style; a null format result is replaced
     * by an empty string.
     */
    public final void setOriginalPrice(double productPrice) {
        // The application context is used for the string lookup, so the holder needs no context of
        // its own.
        Context context = AppContext.getAppContext();

        ((TextView) viewBinding.toolbar).setText(context.getString(R.string.by_x, PriceFormatter.format(Double.valueOf(productPrice))));
        TextView originalPriceTextView = (TextView) viewBinding.toolbar;
        String formattedPrice = PriceFormatter.format(productPrice);
        TextStyleHelper.styleSubstring(originalPriceTextView, formattedPrice == null ? "" : formattedPrice);
    }

    /** The same as setOriginalPrice, under the name MultiItemAdapter calls. */
    public final void showPricePerUnit(double productPrice) {
        setOriginalPrice(productPrice);
    }
}
