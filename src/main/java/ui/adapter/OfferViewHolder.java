/*
 * Row holder for a CRM offer card. It keeps the OfferItemBinding and two optional offer callbacks,
 * and uses the binding's card view as the item view.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.crm.OfferCRM;

import app.databinding.order.OfferItemBinding;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final OfferItemBinding binding;
    /**
     * Either callback may be null; ProductAdapter passes its extra field as the second one, and
     * that field can be null.
     */
    public final Function1<OfferCRM, Unit> onItemClick;
    public final Function1<OfferCRM, Unit> onItemLongClick;

    static {
        $stable = 0;
    }

    public OfferViewHolder(OfferItemBinding binding, Function1<? super OfferCRM, Unit> onItemClick, Function1<? super OfferCRM, Unit> onItemLongClick) {
        super(binding.getCardView());
        this.binding = binding;
        this.onItemClick = (Function1<OfferCRM, Unit>) onItemClick;
        this.onItemLongClick = (Function1<OfferCRM, Unit>) onItemLongClick;
    }
}
