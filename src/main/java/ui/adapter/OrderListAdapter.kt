/*
 * Shows a fixed list of orders in a RecyclerView, one card per order. onCreateViewHolder inflates
 * the item layout and looks up each required child view in a set order. It builds the view binding
 * only when all of them are found, and otherwise throws with the resource name of the first one
 * missing. onBindViewHolder fills the card from the order at that position and attaches listeners
 * to the card, the rate button and the chat button, hiding a button when the order or the chat
 * flag rules it out. The callbacks and the chat flag are handed to each OrderViewHolder.
 */
package ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.caltanor.core.orders.model.Order
import databinding.OrderInfoRecyclerviewItemBinding
import caltanor.fgl.com.cosmossupermercado.R
import pricing.PriceFormatter
import java.util.Locale

/**
 * Items are read from orders by position and count, so that list must keep its size and order
 * while the RecyclerView shows it.
 */
class OrderListAdapter(
    private val orders: List<Order>,
    private val onRateClick: (Order) -> Unit,
    private val onDetailsClick: (Order) -> Unit,
    private val onChatClick: (Order) -> Unit,
    private val chatEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Creates a new View for an item and the [RecyclerView] uses its ViewHolder when the ViewHolder must be
     * repositioned to represent new data.
     **/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself, and parent is
        // still passed so the layout params come from it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_info_recyclerview_item, parent, false)
        // Id of the view currently being looked up; reported if that view is missing
        var missingId = R.id.addressTextView
        // Each lookup runs only if every earlier one succeeded, and missingId is moved on before
        // each one. At the throw it therefore names the first view not found: if cardView is
        // absent, missingId is R.id.cardView.
        val addressTextView = ViewBindings.findChildViewById<TextView>(view, R.id.addressTextView)
        if (addressTextView != null) {
            missingId = R.id.cardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.cardView)
            if (cardView != null) {
                missingId = R.id.chatButton
                val chatButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.chatButton)
                if (chatButton != null) {
                    missingId = R.id.deliveryDateTimeTextView
                    val deliveryDateTimeTextView =
                        ViewBindings.findChildViewById<TextView>(view, R.id.deliveryDateTimeTextView)
                    if (deliveryDateTimeTextView != null) {
                        missingId = R.id.deliveryMonthTimeTextView
                        val deliveryMonthTimeTextView =
                            ViewBindings.findChildViewById<TextView>(view, R.id.deliveryMonthTimeTextView)
                        if (deliveryMonthTimeTextView != null) {
                            missingId = R.id.orderNumberTextView
                            val orderNumberTextView =
                                ViewBindings.findChildViewById<TextView>(view, R.id.orderNumberTextView)
                            if (orderNumberTextView != null) {
                                missingId = R.id.rateOrderButton
                                val rateOrderButton =
                                    ViewBindings.findChildViewById<ImageButton>(view, R.id.rateOrderButton)
                                if (rateOrderButton != null) {
                                    missingId = R.id.statusTextView
                                    val statusTextView =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.statusTextView)
                                    if (statusTextView != null) {
                                        missingId = R.id.totalPriceTextView
                                        val totalPriceTextView =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.totalPriceTextView)
                                        if (totalPriceTextView != null) {
                                            // The cast requires the inflated layout's root to be a
                                            // ConstraintLayout; any other root throws
                                            // ClassCastException here.
                                            val binding = OrderInfoRecyclerviewItemBinding(
                                                view as ConstraintLayout, addressTextView, cardView, chatButton,
                                                deliveryDateTimeTextView, deliveryMonthTimeTextView,
                                                orderNumberTextView, rateOrderButton, statusTextView,
                                                totalPriceTextView,
                                            )
                                            // chatEnabled travels with the holder, and
                                            // onBindViewHolder reads it from there.
                                            return OrderViewHolder(binding, onRateClick, onDetailsClick, onChatClick, chatEnabled)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name is used only to make the error message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Binds the order's data to the item's views.
     **/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder is an OrderViewHolder, so this cast holds for
        // holders from this adapter.
        val orderHolder = holder as OrderViewHolder
        val order = orders[position]
        val binding = orderHolder.binding
        binding.orderNumberTextView.text = "Pedido N\u00ba ${order.number}"
        // Drive-thru orders show a fixed store-pickup label instead of the delivery address.
        binding.addressTextView.text = if (order.isDrivethru) "Retirada em loja" else order.address
        binding.totalPriceTextView.text = PriceFormatter.formatPrice(order.totalPrice)
        binding.deliveryDateTimeTextView.text = order.deliveryDateTimeRangeString
        binding.deliveryMonthTimeTextView.text =
            order.deliveryMonthTimeRangeString.uppercase(Locale.getDefault())
        binding.statusTextView.text = order.status.displayName
        // Color.parseColor throws IllegalArgumentException unless order.status.color is a form it
        // accepts, such as "#RRGGBB" or a known colour name.
        binding.statusTextView.setTextColor(Color.parseColor(order.status.color))
        // The rate button is shown only when both canRate and hasNotExpiratedRate are true;
        // otherwise it is GONE and takes no space.
        if (order.canRate && order.hasNotExpiratedRate) {
            binding.rateOrderButton.visibility = View.VISIBLE
            // The listener is created anew on each bind, replacing the one from the holder's
            // previous order, so a recycled card reports the order it now shows. Each target
            // passes its own code to OrderClickListener: 0 for rate, 1 for the card and 2 for
            // chat.
            binding.rateOrderButton.setOnClickListener(OrderClickListener(orderHolder, order, 0))
        } else {
            binding.rateOrderButton.visibility = View.GONE
        }
        binding.cardView.setOnClickListener(OrderClickListener(orderHolder, order, 1))
        // The chat button needs both the adapter-wide flag and the order's own canChat.
        if (orderHolder.chatEnabled && order.canChat) {
            binding.chatButton.visibility = View.VISIBLE
            binding.chatButton.setOnClickListener(OrderClickListener(orderHolder, order, 2))
        } else {
            binding.chatButton.visibility = View.GONE
        }
    }

}
