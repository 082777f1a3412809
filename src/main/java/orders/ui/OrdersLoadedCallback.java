/*
 * Observer for the orders list on the orders screen. Each delivery first dismisses any progress
 * dialog that is still showing. With no orders it shows an indefinite snackbar; otherwise it
 * builds a fresh OrderListAdapter with the selection, detail and list actions and attaches it to a
 * vertical RecyclerView.
 */
package orders.ui;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltanor.core.orders.activities.OrdersActivity;

import java.util.List;

import app.dialog.ProgressDialogHolder;
import caltanor.fgl.com.cosmossupermercado.R;
import ui.adapter.OrderListAdapter;
import viewbinding.ListItemBinding;

public final class OrdersLoadedCallback implements Observer {
    public final OrdersActivity activity;
    /**
     * Passed straight to the adapter; this class does not otherwise read it.
     */
    public final boolean loadMore;

    public OrdersLoadedCallback(OrdersActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onChanged(Object obj) {
        OrdersActivity activity = this.activity;
        boolean loadMore = this.loadMore;
        // The delivered value must be a non-null list, because isEmpty would throw on null.
        List ordersList = (List) obj;
        Dialog currentDialog = ProgressDialogHolder.currentDialog;
        // Dismissed whether or not any orders arrived, so the loading indicator closes once a
        // response is delivered.
        if (currentDialog != null && currentDialog.isShowing()) {
            Dialog currentDialog2 = ProgressDialogHolder.currentDialog;
            if (currentDialog2 != null) {
                currentDialog2.dismiss();
            }
        }
        if (ordersList.isEmpty()) {
            View findViewById = activity.findViewById(R.id.containerPedidos);
            CharSequence message = activity.getText(R.string.naoFezPedidos);
            // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until it is dismissed or
            // replaced.
            Snackbar.make(findViewById, message, -2).show();
        } else {
            OrderListAdapter adapter = new OrderListAdapter(ordersList,
                    new OrderSelectedAction(activity),
                    new OpenOrderDetailAction(activity),
                    new OrderListAction(activity),
                    loadMore);
            ListItemBinding listItemBinding = activity.binding;
            if (listItemBinding == null) {
                // Throws UninitializedPropertyAccessException when the view binding has not been
                // set; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = (RecyclerView) listItemBinding.recyclerView;
            // Orientation 1 is vertical, and false means items are not laid out in reverse.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            ListItemBinding listItemBindingIndexed = activity.binding;
            if (listItemBindingIndexed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) listItemBindingIndexed.recyclerView).setAdapter(adapter);
        }
    }
}
