package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Views of order_editing_activity (OrderEditingCheckoutActivity). relativeContainer is the list
 * of the order's items.
 */
public final class OrderEditingBinding {
    public final LinearLayout root;
    public final TextView titleTextView;
    public final RecyclerView relativeContainer;
    public final TextView totalTextView;

    public OrderEditingBinding(LinearLayout root, TextView titleTextView, RecyclerView relativeContainer, TextView totalTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.relativeContainer = relativeContainer;
        this.totalTextView = totalTextView;
    }

    public static OrderEditingBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.order_editing_activity, null, false);
        int id;
        missingId: {
            id = R.id.orderEditingTitle;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.orderEditingItemsList;
            RecyclerView relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }
            id = R.id.orderEditingTotalTextView;
            TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }
            return new OrderEditingBinding((LinearLayout) rootView, titleTextView, relativeContainer, totalTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
