/*
 * Wraps the orders_activity layout: inflate builds the view tree with no parent, then looks up the
 * containerPedidos frame and the list by id. getRoot returns that frame, the view found under
 * containerPedidos.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Binding of orders_activity: the orders container (containerPedidos) and its list.
 */
public final class ListItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public ListItemBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout params come from a container and the view is attached
        // nowhere.
        View view = inflater.inflate(R.layout.orders_activity, null, false);
        // findViewById returns null for an id the layout lacks, and the cast passes that null into
        // the binding.
        return new ListItemBinding((FrameLayout) view.findViewById(R.id.containerPedidos),
                (RecyclerView) view.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
