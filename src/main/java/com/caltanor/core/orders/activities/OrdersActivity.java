package com.caltanor.core.orders.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;

import java.util.ArrayList;
import java.util.List;

import app.checkout.LoadingDialog;
import app.config.AppContext;
import app.dialog.ProgressDialogHolder;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import app.network.ApiClientHolder;
import orders.ui.OrdersLoadedCallback;
import viewbinding.ListItemBinding;

/**
 * My orders (main menu, ORDERS): the orders of the identified phone (TELEFONE1), newest first, a
 * page at a time; reaching the end of the list loads the next page. OrdersLoadedCallback draws
 * every order loaded so far; a card opens the detail, the star button the rating.
 */
public final class OrdersActivity extends AppCompatActivity {
    public ListItemBinding binding;
    // Every order loaded so far, in the order the pages came.
    public final MutableLiveData<List<Order>> orders = new MutableLiveData<>();
    public int page;
    public boolean hasMore = true;
    public boolean loading;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ListItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.orders_title);
        orders.observe(this, new OrdersLoadedCallback(this, false));
        binding.recyclerView.addOnScrollListener(new EndReachedListener(this));
        loadMore();
    }

    /** Loads the next page, unless one is loading or the last one came. */
    public final void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        ProgressDialogHolder.currentDialog = new LoadingDialog(this);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        if (!isFinishing()) {
            ProgressDialogHolder.currentDialog.show();
        }
        String phone = HttpRequestBuilder.formatPhone(AppContext.getPreferences().getString("TELEFONE1"));
        ApiClientHolder.instance.getOrderApi().loadOrders(phone, page + 1, (list, more, error) -> {
            loading = false;
            if (error != null) {
                ProgressDialogHolder.currentDialog.dismiss();
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            page++;
            hasMore = more;
            List<Order> all = new ArrayList<>();
            if (orders.getValue() != null) {
                all.addAll(orders.getValue());
            }
            all.addAll(list);
            orders.setValue(all);
            return Unit.INSTANCE;
        });
    }

    /** The list scrolled to its end: the next page. */
    public static final class EndReachedListener extends RecyclerView.OnScrollListener {
        public final OrdersActivity activity;

        public EndReachedListener(OrdersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                activity.loadMore();
            }
        }
    }
}
