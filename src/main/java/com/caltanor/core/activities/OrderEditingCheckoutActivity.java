package com.caltanor.core.activities;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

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

/**
 * Cart screen used while a placed order is being edited (CartManager.currentOrder is set): the
 * order's number, its items with their amounts, and the new total. Tapping an item asks for the
 * new amount (ActionClickListener action 3).
 */
public final class OrderEditingCheckoutActivity extends AppCompatActivity {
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
        CartActivity.CartItemsAdapter adapter = new CartActivity.CartItemsAdapter(new AmountPrompt(this));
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
