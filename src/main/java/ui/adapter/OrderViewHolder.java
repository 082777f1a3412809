package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DeliveryDialogBinding;

import com.caltanor.core.orders.model.Order;

import kotlin.jvm.functions.Function1;

/**
 * Holds one order row's binding and its details, cancel and reorder callbacks. The showActions
 * flag is only stored here.
 */
public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final Function1<Order, kotlin.Unit> onCancelClick;
    public final Function1<Order, kotlin.Unit> onDetailsClick;
    public final Function1<Order, kotlin.Unit> onReorderClick;
    public final DeliveryDialogBinding binding;
    public final boolean showActions;
    // The rate button's callback (OrderClickListener action 0) and the adapter's chat flag.
    public final Function1<Order, kotlin.Unit> onTripClick;
    public final boolean chatEnabled;

    public OrderViewHolder(DeliveryDialogBinding binding,
                           Function1<? super Order, kotlin.Unit> onDetailsClick
                           , Function1<? super Order, kotlin.Unit> onCancelClick,
                           Function1<? super Order, kotlin.Unit> onReorderClick, boolean showActions) {
        // The binding's root becomes the item view, so the binding must be inflated before this
        // holder is built.
        super(binding.getRoot());
        this.binding = binding;
        this.onDetailsClick = (Function1<Order, kotlin.Unit>) onCancelClick;
        this.onTripClick = (Function1<Order, kotlin.Unit>) onDetailsClick;
        this.onCancelClick = (Function1<Order, kotlin.Unit>) onCancelClick;
        this.onReorderClick = (Function1<Order, kotlin.Unit>) onReorderClick;
        this.showActions = showActions;
        this.chatEnabled = showActions;
    }
}
