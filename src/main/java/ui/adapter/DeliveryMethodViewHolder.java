package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.DeliveryMethod;

import app.checkout.DeliveryDialog;

import app.databinding.order.OfferItemBinding;

public final class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
    public final OfferItemBinding binding;
    public final DeliveryDialog dialog;
    /**
     * Run with the tapped method and this holder's dialog when a method is selected.
     */
    public final ne.p<DeliveryMethod, DeliveryDialog, de.n_2> onClickListener;
    public final String marketId;

    public DeliveryMethodViewHolder(
            final OfferItemBinding viewBinding,
            final DeliveryDialog dialog,
            final ne.p<? super DeliveryMethod, ? super DeliveryDialog, de.n_2> onClickListener,
            final String marketId) {
        super(viewBinding.getCardView());
        a0.d.g(dialog, "dialog");
        a0.d.g(onClickListener, "onClickListener");
        a0.d.g(marketId, "marketId");
        this.binding = viewBinding;
        this.dialog = dialog;
        // This unchecked narrowing holds because the listener only takes these two types as
        // inputs.
        this.onClickListener = (ne.p<DeliveryMethod, DeliveryDialog, de.n_2>) onClickListener;
        this.marketId = marketId;
    }
}
