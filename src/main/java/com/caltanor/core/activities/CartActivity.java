package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.CartCheckingProblem;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.ToastHolder;
import app.cart.CartManager;
import app.config.AppContext;
import app.databinding.order.ProgressBinding;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import app.recommendation.FullImpulseLoader;
import app.recommendation.RecommendationParams;
import app.ui.callbacks.CartRecommendationsLoader;
import app.ui.callbacks.NotPremiumCheck;
import com.caltanor.core.model.brand.Module;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import app.ui.callbacks.ActionClickListener;
import app.ui.callbacks.CartSaveResultHandler;
import app.ui.callbacks.DialogCancelListener;
import app.ui.callbacks.DialogClickAction;
import app.ui.callbacks.DialogShowListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import pricing.PriceFormatter;
import ui.adapter.CartProductAdapter;

/**
 * The cart: one row per product (CartProductAdapter) with + / - buttons and its amount field, the
 * cart total in the header button, and Continue, which checks the cart's prices and stock with the
 * market before the checkout (InformationActivity).
 */
public final class CartActivity extends AppCompatActivity {
    // Request code of the screen (0), read by the list dialog's click listener.
    public static final int DEFAULT_INDEX = 0;
    public static final int REQUEST_CODE = 0;
    public ProgressBinding binding;
    public PreferenceStore preferences;
    // The amount field being typed in (a row's or the preferences dialog's), null when none is.
    public EditText quantityInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preferences = AppContext.getPreferences();
        View root = getLayoutInflater().inflate(R.layout.cart_activity, null, false);
        RecyclerView list = root.findViewById(R.id.cartItemsList);
        Button continueButton = root.findViewById(R.id.cartContinueButton);
        binding = new ProgressBinding((ConstraintLayout) root, continueButton, list, (Button) root.findViewById(R.id.cartTotalButton),
                null, null, null, (RelativeLayout) root.findViewById(R.id.cartEmptyContainer), null, null, null);
        setContentView(root);
        setTitle(R.string.cart_title);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Row callbacks in the adapter's order: +, -, preferences, amount field focus, amount typed, required answer.
        ProductPreferencesPrompt preferencesPrompt = new ProductPreferencesPrompt(this, 0);
        list.setAdapter(new CartProductAdapter(new ProductPreferencesPrompt(this, 1), new ProductPreferencesPrompt(this, 2),
                preferencesPrompt, new AmountFieldTracker(this), new AmountTyped(this), preferencesPrompt));
        continueButton.setOnClickListener(v -> checkCart());
        root.findViewById(R.id.cartSaveListButton).setOnClickListener(v -> pickList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart may have changed in another screen.
        ((RecyclerView) binding.list).getAdapter().notifyDataSetChanged();
        updateTotal();
    }

    /** The total in the header button and, for an empty cart, the empty message. */
    public final void updateTotal() {
        CartManager cart = CartManager.Companion.getInstance();
        ((Button) binding.headerButton).setText(PriceFormatter.format(Double.valueOf(cart.getTotal())));
        binding.loadingContainer.setVisibility(cart.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the row of product (or the list when it left the cart) and the total, after the
     * layout pass. ProductCountUpdater does this once it is in the build (it waits for the
     * order-editing screen's binding).
     */
    public final void refreshProduct(Product product, int position) {
        RecyclerView list = (RecyclerView) binding.list;
        list.post(() -> {
            if (CartManager.Companion.getInstance().findItem(product.getId()) != null && position >= 0) {
                list.getAdapter().notifyItemRangeChanged(position, 1);
            } else {
                list.getAdapter().notifyDataSetChanged();
            }
            updateTotal();
        });
    }

    /** Asks the preferences of product (e.g. "bem maduro"); OK stores them through ActionClickListener. */
    public final void showPreferencesDialog(Product product) {
        EditText input = new EditText(this);
        input.setText(CartManager.Companion.getInstance().getPreferences(product));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(product.getDescription())
                .setView(input)
                .setPositiveButton(R.string.ok, new ActionClickListener(input, product, this))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends the cart (product, amount and the price shown) to the market. No change: the checkout
     * opens. Changed prices or stock: they are listed and the checkout waits.
     */
    public final void checkCart() {
        CartManager cart = CartManager.Companion.getInstance();
        if (cart.getItemCount() == 0) {
            showToast(getString(R.string.cart_empty));
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Product product : cart.getProducts()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_id", product.getId());
            item.put("amount", product.getAmountInCart());
            item.put("price", product.getPrice());
            items.add(item);
        }
        ApiClientHolder.getApi().checkCartPrices(marketId(), items, new CartCheckResult(this));
    }

    /** Lists the cart's changes, one line each, e.g. "Arroz 5kg: de R$ 20,00 por R$ 22,00". */
    public final void showProblems(List<CartCheckingProblem> problems) {
        StringBuilder text = new StringBuilder();
        for (CartCheckingProblem problem : problems) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(problem.description).append(": ");
            if ("price".equals(problem.kind)) {
                text.append("de ").append(PriceFormatter.format(Double.valueOf(problem.oldPrice)))
                        .append(" por ").append(PriceFormatter.format(Double.valueOf(problem.newPrice)));
            } else {
                text.append("só há ").append(problem.stock).append(" unidade(s)");
            }
        }
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.cart_problems_title)
                    .setMessage(text.toString())
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /** The customer's phone (stored under TELEFONE1), digits only; "" when none was given. */
    public final String phone() {
        return HttpRequestBuilder.stripNonDigits(preferences.getString("TELEFONE1"));
    }

    public final String marketId() {
        Market market = BrandCache.getMarket();
        return market == null || market.getId() == null ? "" : market.getId();
    }

    /**
     * Save the cart as a list: the customer's lists are asked for, and one is picked
     * (DialogClickAction kind 0 replaces its items with the cart's) or a new one is named.
     */
    public final void pickList() {
        if (CartManager.Companion.getInstance().getItemCount() == 0) {
            showToast(getString(R.string.cart_empty));
            return;
        }
        if (phone().length() == 0) {
            showToast(getString(R.string.identify_for_lists));
            return;
        }
        ApiClientHolder.getApi().getProductLists(marketId(), phone(), new ListsForCart(this));
    }

    public final void showListChoice(List<ProductList> lists) {
        String[] names = new String[lists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = lists.get(i).getName();
        }
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.cart_pick_list)
                    .setItems(names, new DialogClickAction(lists, this))
                    .setNeutralButton(R.string.new_list, (dialog, which) -> askListName())
                    .setNegativeButton(R.string.cancel, DialogCancelListener.CART_CANCEL)
                    .show();
        }
    }

    /** A new list with the cart's items; an empty name is refused. */
    public final void askListName() {
        EditText input = new EditText(this);
        input.setHint(R.string.list_name_hint);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.new_list)
                .setView(input)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.length() == 0) {
                        showToast(getString(R.string.list_name_missing));
                        return;
                    }
                    ApiClientHolder.getApi().saveList(marketId(), null, name, phone(),
                            CartManager.Companion.getInstance().getCartItems(), null, false, new CartSaveResultHandler(this));
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * After the cart check: with the recommendation service (the ADS or CRM module, as in the
     * product detail), a cart not marked premium (NotPremiumCheck) is offered the cart page's
     * recommended products once per visit of the home (SHOWED_RECOMMENDED_CART_PRODUCTS, reset by
     * ProductsActivity); FullImpulseLoader → CartRecommendationsLoader → RecommendedProductsDialogHandler
     * show them, and the checkout opens when the sheet closes (or at once when there are none).
     */
    public final void continueToCheckout() {
        boolean recommendations = BrandCache.hasModule(Module.ADS) || BrandCache.hasModule(Module.CRM);
        if (!recommendations || preferences.getBoolean("SHOWED_RECOMMENDED_CART_PRODUCTS")
                || !((Boolean) NotPremiumCheck.INSTANCE.invoke())) {
            openCheckout();
            return;
        }
        StringBuilder productIds = new StringBuilder();
        for (Product product : CartManager.Companion.getInstance().getProducts()) {
            productIds.append(productIds.length() == 0 ? "" : ",").append(product.getId());
        }
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("name", "cart"));
        params.add(new Pair<>("productId", productIds.toString()));
        params.addAll(RecommendationParams.buildRecommendationParams());
        String deviceId = AppContext.deviceId;
        RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://recs.chaordicsystems.com/v0/pages/recommendations", null, params, 1)
                        .header("Accept-Encoding", "gzip").header("x-user-id", deviceId != null ? deviceId : ""),
                new FullImpulseLoader(new CartRecommendationsLoader(this, new OpenCheckout(this))));
    }

    public final void openCheckout() {
        startActivity(new Intent(this, InformationActivity.class));
    }

    public final void showToast(CharSequence text) {
        if (ToastHolder.currentToast != null) {
            ToastHolder.currentToast.cancel();
        }
        ToastHolder.currentToast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        ToastHolder.currentToast.show();
    }

    /** Row buttons: 0 asks the preferences, 1 adds one unit, 2 takes one out. */
    public static final class ProductPreferencesPrompt extends Lambda implements Function1 {
        public final CartActivity activity;
        public final int action;

        public ProductPreferencesPrompt(CartActivity activity, int action) {
            super(1);
            this.activity = activity;
            this.action = action;
        }

        @Override
        public Object invoke(Object item) {
            Product product = (Product) item;
            CartManager cart = CartManager.Companion.getInstance();
            int position = new ArrayList<>(sortedProducts()).indexOf(product);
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

        static List<Product> sortedProducts() {
            List<Product> products = new ArrayList<>(CartManager.Companion.getInstance().getProducts());
            products.sort((a, b) -> String.valueOf(a.getDescription()).compareTo(String.valueOf(b.getDescription())));
            return products;
        }
    }

    /** Keeps the amount field being typed in (ScrollOnLayoutListener keeps its cursor at the end). */
    public static final class AmountFieldTracker extends Lambda implements Function1 {
        public final CartActivity activity;

        public AmountFieldTracker(CartActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object field) {
            activity.quantityInput = (EditText) field;
            return Unit.INSTANCE;
        }
    }

    /**
     * An amount typed in a row: a whole number other than the amount in the cart sets it (0 takes
     * the product out); an empty or unreadable field changes nothing.
     */
    public static final class AmountTyped extends Lambda implements Function3 {
        public final CartActivity activity;

        public AmountTyped(CartActivity activity) {
            super(3);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object item, Object position, Object field) {
            // The product is the one now at the row's position.
            List<Product> products = ProductPreferencesPrompt.sortedProducts();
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

    /** (lists, errorMessage) of the customer's lists, for saving the cart. */
    public static final class ListsForCart extends Lambda implements Function2 {
        public final CartActivity activity;

        public ListsForCart(CartActivity activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object lists, Object errorMessage) {
            if (errorMessage != null) {
                activity.showToast("Ocorreram erros ao carregar suas listas (" + errorMessage + ")");
            } else {
                activity.showListChoice((List<ProductList>) lists);
            }
            return Unit.INSTANCE;
        }
    }

    /** (problems, errorMessage) of the cart check. */
    public static final class CartCheckResult extends Lambda implements Function2 {
        public final CartActivity activity;

        public CartCheckResult(CartActivity activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object problems, Object errorMessage) {
            if (errorMessage != null) {
                activity.showToast("Não foi possível conferir seu carrinho (" + errorMessage + ")");
            } else if (problems != null && !((List) problems).isEmpty()) {
                activity.showProblems((List<CartCheckingProblem>) problems);
            } else {
                activity.continueToCheckout();
            }
            return Unit.INSTANCE;
        }
    }

    /** Opens the checkout once the recommended products were offered (or were not). */
    public static final class OpenCheckout extends Lambda implements Function0 {
        public final CartActivity activity;

        public OpenCheckout(CartActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            activity.openCheckout();
            return Unit.INSTANCE;
        }
    }
}
