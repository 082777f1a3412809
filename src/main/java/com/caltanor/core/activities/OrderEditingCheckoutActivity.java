package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;
import app.config.AppContext;
import app.databinding.order.OfferItemBinding;
import app.network.ApiClientHolder;
import app.ui.callbacks.ActionClickListener;
import app.ui.callbacks.DialogCancelListener2;
import app.ui.callbacks.ProductCountUpdater;
import app.ui.callbacks.ScrollOnLayoutListener;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import ui.adapter.CartProductAdapter;

/**
 * Cart screen used while a placed order is being edited (CartManager.currentOrder is set): the
 * order's items as the cart shows them (CartProductAdapter: + / -, the amount field, the
 * preferences through ActionClickListener action 3), the order's placed total (progressBar) and
 * the new one (tabs), which ProductCountUpdater type 1 redraws after each change. "Save" sends the
 * items to the server, which recomputes the order.
 */
public final class OrderEditingCheckoutActivity extends AppCompatActivity {
    // Request code of the screen (0), read by its dialogs' cancel listener (DialogCancelListener2).
    public static final int requestCode = 0;
    // Variant 3 of OfferItemBinding: relativeContainer the items, progressBar the placed total,
    // tabs the new total, actionButton "save".
    public OfferItemBinding binding;
    // The amount field being typed in (a row's or the preferences dialog's), null when none is.
    public EditText quantityInput;

    /**
     * Redraws the items and the totals (OrderCheckoutRefresher).
     */
    public static final void refresh(OrderEditingCheckoutActivity activity) {
        // A product not in the cart (id 0) makes ProductCountUpdater redraw the whole list and the
        // totals.
        new ProductCountUpdater(new Product(), activity, -1).run();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.order_editing_activity, null, false);
        RecyclerView list = root.findViewById(R.id.orderEditingItemsList);
        binding = new OfferItemBinding(root, (Button) root.findViewById(R.id.orderEditingSaveButton), list, null, null,
                (TextView) root.findViewById(R.id.orderEditingTotalTextView), null,
                (TextView) root.findViewById(R.id.orderEditingPlacedTotalTextView), null, null, null, null);
        setContentView(root);
        Order order = CartManager.currentOrder;
        setTitle(order == null ? getString(R.string.order_editing_title_plain) : getString(R.string.order_editing_title, order.getNumber()));
        list.setLayoutManager(new LinearLayoutManager(this));
        RowAction preferences = new RowAction(this, 0);
        list.setAdapter(new CartProductAdapter(new RowAction(this, 1), new RowAction(this, 2), preferences,
                new AmountFieldTracker(this), new AmountTyped(this), preferences));
        root.addOnLayoutChangeListener(new ScrollOnLayoutListener(this));
        binding.actionButton.setOnClickListener(v -> save());
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(this);
    }

    /** Redraws the row of product (or the list when it left the cart) and the totals. */
    public final void refreshProduct(Product product, int position) {
        ((RecyclerView) binding.relativeContainer).post(new ProductCountUpdater(product, this, position));
    }

    /** Asks the preferences of product; OK stores them through ActionClickListener action 3. */
    public final void showPreferencesDialog(Product product) {
        EditText input = new EditText(this);
        input.setText(CartManager.Companion.getInstance().getPreferences(product));
        quantityInput = input;
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(product.getDescription())
                .setView(input)
                .setPositiveButton(R.string.ok, new ActionClickListener(input, product, this))
                .setNegativeButton(R.string.cancel, DialogCancelListener2.cancelWithFlag)
                .create();
        dialog.setOnDismissListener(d -> quantityInput = null);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /** Sends the edited items; the server's recomputed order becomes the one being edited. */
    public final void save() {
        Order order = CartManager.currentOrder;
        if (order == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        CartManager cart = CartManager.Companion.getInstance();
        for (Product product : cart.getProducts()) {
            Map<String, Object> item = new HashMap<>();
            item.put("product_id", product.getId());
            item.put("amount", cart.findItem(product.getId()).getSecond());
            items.add(item);
        }
        String phone = HttpRequestBuilder.formatPhone(AppContext.getPreferences().getString("TELEFONE1"));
        ApiClientHolder.getApi().saveOrderEdit(order.getId(), phone, items, (saved, error) -> {
            if (saved == null) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            CartManager.setCurrentOrder(saved);
            refresh(this);
            Toast.makeText(this, R.string.order_edit_saved, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        });
    }

    /** The rows' buttons: 0 the preferences, 1 one unit more, 2 one unit less. */
    public static final class RowAction extends Lambda implements Function1 {
        public final OrderEditingCheckoutActivity activity;
        public final int action;

        public RowAction(OrderEditingCheckoutActivity activity, int action) {
            super(1);
            this.activity = activity;
            this.action = action;
        }

        @Override
        public Object invoke(Object item) {
            Product product = (Product) item;
            CartManager cart = CartManager.Companion.getInstance();
            int position = new ArrayList<>(CartActivity.ProductPreferencesPrompt.sortedProducts()).indexOf(product);
            if (action == 0) {
                activity.showPreferencesDialog(product);
            } else if (action == 1) {
                CartManager.Companion.addProduct(cart, product, activity, null, 1, null, null, null, 8 | 16 | 32 | 64);
                activity.refreshProduct(product, position);
            } else {
                cart.removeProduct(product);
                activity.refreshProduct(product, position);
            }
            return Unit.INSTANCE;
        }
    }

    /** A row's amount field took the focus. */
    public static final class AmountFieldTracker extends Lambda implements Function1 {
        public final OrderEditingCheckoutActivity activity;

        public AmountFieldTracker(OrderEditingCheckoutActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object field) {
            activity.quantityInput = (EditText) field;
            return Unit.INSTANCE;
        }
    }

    /** An amount typed in a row's field becomes the product's amount (0 removes it). */
    public static final class AmountTyped extends Lambda implements Function3 {
        public final OrderEditingCheckoutActivity activity;

        public AmountTyped(OrderEditingCheckoutActivity activity) {
            super(3);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object item, Object position, Object field) {
            List<Product> products = CartActivity.ProductPreferencesPrompt.sortedProducts();
            int row = ((Integer) position).intValue();
            if (row < 0 || row >= products.size()) {
                return Unit.INSTANCE;
            }
            Product product = products.get(row);
            int amount;
            try {
                amount = Integer.parseInt(((EditText) field).getText().toString().trim());
            } catch (NumberFormatException e) {
                return Unit.INSTANCE;
            }
            if (amount != product.getAmountInCart()) {
                CartManager.Companion.getInstance().setProductAmount(product, amount, true, activity, null, null);
                activity.refreshProduct(product, row);
            }
            return Unit.INSTANCE;
        }
    }
}
