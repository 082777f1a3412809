package app.databinding.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Views of cart_activity (CartActivity): the item list, the empty message and the total.
 */
public final class CartScreenBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final TextView emptyTextView;
    public final TextView totalTextView;

    public CartScreenBinding(LinearLayout root, RecyclerView list, TextView emptyTextView, TextView totalTextView) {
        this.root = root;
        this.list = list;
        this.emptyTextView = emptyTextView;
        this.totalTextView = totalTextView;
    }

    public static CartScreenBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.cart_activity, null, false);
        int id;
        // Each lookup stores its id first, so a break names the view that is missing.
        missingId: {
            id = R.id.cartItemsList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.cartEmptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }
            id = R.id.cartTotalTextView;
            TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }
            return new CartScreenBinding((LinearLayout) rootView, list, emptyTextView, totalTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
