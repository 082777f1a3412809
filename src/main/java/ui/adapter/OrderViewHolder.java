package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DeliveryDialogBinding;

import com.caltanor.core.orders.model.Order;

import kotlin.jvm.functions.Function1;

/**
 * Holds one order row's binding and its rate, details and chat callbacks. The chat flag is also
 * kept as showActions.
 */
public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final Function1<Order, kotlin.Unit> onCancelClick;
    public final Function1<Order, kotlin.Unit> onDetailsClick;
    public final Function1<Order, kotlin.Unit> onChatClick;
    public final DeliveryDialogBinding binding;
    public final boolean showActions;
    // The rate button's callback (OrderClickListener action 0) and the adapter's chat flag.
    public final Function1<Order, kotlin.Unit> onRateClick;
    public final boolean chatEnabled;

    public OrderViewHolder(DeliveryDialogBinding binding,
                           Function1<? super Order, kotlin.Unit> onRateClick
                           , Function1<? super Order, kotlin.Unit> onDetailsClick,
                           Function1<? super Order, kotlin.Unit> onChatClick, boolean chatEnabled) {
        // The binding's root becomes the item view, so the binding must be inflated before this
        // holder is built.
        super(binding.getRoot());
        this.binding = binding;
        this.onDetailsClick = (Function1<Order, kotlin.Unit>) onDetailsClick;
        this.onRateClick = (Function1<Order, kotlin.Unit>) onRateClick;
        this.onCancelClick = (Function1<Order, kotlin.Unit>) onDetailsClick;
        this.onChatClick = (Function1<Order, kotlin.Unit>) onChatClick;
        this.showActions = chatEnabled;
        this.chatEnabled = chatEnabled;
    }
}
