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

import com.caltanor.core.products.model.Product;

import java.util.List;

import app.cart.CartManager;
import app.config.AppContext;
import app.databinding.order.CartScreenBinding;
import app.recommendation.PreferenceStore;
import app.ui.callbacks.ActionClickListener;
import app.ui.callbacks.DialogShowListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pricing.PriceFormatter;

/**
 * The cart: one row per product with its amount and value, and the cart total. Tapping a row
 * asks for the new amount (ActionClickListener action 2).
 */
public final class CartActivity extends AppCompatActivity {
    // Request code of the screen (0), read by the list dialog's click listener.
    public static final int DEFAULT_INDEX = 0;
    public static final int REQUEST_CODE = 0;
    public CartScreenBinding binding;
    public PreferenceStore preferences;
    // The amount field of the dialog currently open, null when none is.
    public EditText quantityInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preferences = AppContext.getPreferences();
        binding = CartScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(R.string.cart_title);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        CartItemsAdapter adapter = new CartItemsAdapter(new AmountPrompt(this));
        // Any change of the rows (an amount typed in the dialog) also changes the total.
        adapter.registerAdapterDataObserver(new TotalUpdater(this));
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart may have changed in another screen.
        binding.list.getAdapter().notifyDataSetChanged();
    }

    /**
     * The total and, for an empty cart, the empty message.
     */
    public final void updateTotal() {
        CartManager cart = CartManager.Companion.getInstance();
        binding.totalTextView.setText(getString(R.string.acessibilidadeCarrinhoTotal, PriceFormatter.format(Double.valueOf(cart.getTotal()))));
        binding.emptyTextView.setVisibility(cart.getProducts().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the amount of product; OK stores it through ActionClickListener.
     */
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
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        dialog.setOnDismissListener(d -> quantityInput = null);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Cart rows read straight from CartManager, so notifyDataSetChanged shows the current cart.
     * Also used by OrderEditingCheckoutActivity.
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
        public final CartActivity activity;

        public AmountPrompt(CartActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object product) {
            activity.showAmountDialog((Product) product);
            return Unit.INSTANCE;
        }
    }

    public static final class TotalUpdater extends RecyclerView.AdapterDataObserver {
        public final CartActivity activity;

        public TotalUpdater(CartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged() {
            activity.updateTotal();
        }
    }
}
