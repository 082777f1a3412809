package com.caltanor.core.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;

import app.cart.CartManager;
import app.databinding.order.OrderEditingBinding;
import app.ui.callbacks.ActionClickListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import pricing.PriceFormatter;

import java.util.List;

/**
 * Cart screen used while a placed order is being edited (CartManager.currentOrder is set): the
 * order's number, its items with their amounts, and the new total. Tapping an item asks for the
 * new amount (ActionClickListener action 3).
 */
public final class OrderEditingCheckoutActivity extends AppCompatActivity {
    // Request code of the screen (0), read by its dialogs' cancel listener (DialogCancelListener2).
    public static final int requestCode = 0;
    public OrderEditingBinding binding;
    // The amount field of the dialog currently open, null when none is.
    public EditText quantityInput;

    /**
     * Redraws the items; the title and total follow through TotalUpdater.
     */
    public static final void refresh(OrderEditingCheckoutActivity activity) {
        activity.binding.relativeContainer.getAdapter().notifyDataSetChanged();
    }

    /**
     * The order's number and the new total of its items.
     */
    public final void updateLabels() {
        Order order = CartManager.currentOrder;
        binding.titleTextView.setText(order == null ? getString(R.string.order_editing_title_plain)
                : getString(R.string.order_editing_title, order.getNumber()));
        binding.totalTextView.setText(getString(R.string.acessibilidadeCarrinhoTotal,
                PriceFormatter.format(Double.valueOf(CartManager.Companion.getInstance().getTotal()))));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = OrderEditingBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.order_editing_screen_title);
        binding.relativeContainer.setLayoutManager(new LinearLayoutManager(this));
        CartItemsAdapter adapter = new CartItemsAdapter(new AmountPrompt(this));
        adapter.registerAdapterDataObserver(new TotalUpdater(this));
        binding.relativeContainer.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(this);
    }

    public final void showAmountDialog(Product product) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(product.getAmountInCart()));
        quantityInput = input;
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(product.getDescription())
                .setView(input)
                .setPositiveButton(R.string.ok, new ActionClickListener(input, product, this))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> quantityInput = null);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Cart rows read straight from CartManager, so notifyDataSetChanged shows the current cart.
     */
    public static final class CartItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Function1<Product, Unit> onItemClick;

        public CartItemsAdapter(Function1<? super Product, Unit> onItemClick) {
            this.onItemClick = (Function1<Product, Unit>) onItemClick;
        }

        public final List<Product> products() {
            return CartManager.Companion.getInstance().getProducts();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Product product = products().get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(product.getDescription());
            // For example "2 un — R$ 9,98".
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(product.getAmountInCartText() + " — "
                    + PriceFormatter.format(Double.valueOf(product.getTotalInCart())));
            holder.itemView.setOnClickListener(v -> onItemClick.invoke(product));
        }

        @Override
        public int getItemCount() {
            return products().size();
        }
    }

    public static final class AmountPrompt extends Lambda implements Function1 {
        public final OrderEditingCheckoutActivity activity;

        public AmountPrompt(OrderEditingCheckoutActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object product) {
            activity.showAmountDialog((Product) product);
            return Unit.INSTANCE;
        }
    }

    /**
     * An amount stored from the dialog notifies the list; the title and total follow.
     */
    public static final class TotalUpdater extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
        public final OrderEditingCheckoutActivity activity;

        public TotalUpdater(OrderEditingCheckoutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged() {
            activity.updateLabels();
        }
    }
}
