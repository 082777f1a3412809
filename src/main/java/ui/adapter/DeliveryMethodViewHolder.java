/*
 * Keeps a delivery-method card's binding together with the dialog, the click callback and the
 * market id that DeliveryMethodClickListener reads on a tap. The holder is rooted at the binding's
 * card view. Kotlin parameter checks reject a null dialog, callback or market id at construction,
 * but the binding is not checked.
 */
package ui.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.DeliveryMethod;

import app.checkout.DeliveryDialog;

import app.databinding.order.OfferItemBinding;

public final class DeliveryMethodViewHolder extends RecyclerView.ViewHolder {
    public final OfferItemBinding binding;
    public final DeliveryDialog dialog;
    public final Function2<DeliveryMethod, DeliveryDialog, Unit> onClickListener;
    public final String marketId;

    public DeliveryMethodViewHolder(
            final OfferItemBinding viewBinding,
            final DeliveryDialog dialog,
            final Function2<? super DeliveryMethod, ? super DeliveryDialog, Unit> onClickListener,
            final String marketId) {
        super(viewBinding.getCardView());
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        this.binding = viewBinding;
        this.dialog = dialog;
        // The unchecked cast narrows the wildcard function type so it can be stored. Callers only
        // ever pass it a DeliveryMethod and a DeliveryDialog.
        this.onClickListener = (Function2<DeliveryMethod, DeliveryDialog, Unit>) onClickListener;
        this.marketId = marketId;
    }
}
