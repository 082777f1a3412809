package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.crm.OfferCRM;

import app.databinding.order.OfferItemBinding;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable;
    public final OfferItemBinding binding;
    public final ne.l_2<OfferCRM, de.n_2> onItemClick;
    public final ne.l_2<OfferCRM, de.n_2> onItemLongClick;

    static {
        $stable = 0;
    }

    public OfferViewHolder(OfferItemBinding binding, ne.l_2<? super OfferCRM, de.n_2> onItemClick, ne.l_2<? super OfferCRM, de.n_2> onItemLongClick) {
        super(binding.getRoot());
        this.binding = binding;
        // Unchecked cast erased at runtime; the holder only ever passes an OfferCRM into either
        // callback.
        this.onItemClick = (ne.l_2<OfferCRM, de.n_2>) onItemClick;
        this.onItemLongClick = (ne.l_2<OfferCRM, de.n_2>) onItemLongClick;
    }
}
