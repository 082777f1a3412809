/*
 * Builds the list screen from the intent extras, then loads the list's products for the stored
 * phone (TELEFONE1, digits only) and shows them through showProducts. The items list is shared by
 * the adapter, the row click listener and changeAmount, so every change goes through it and is
 * followed by notifyDataSetChanged. Each + or - sends the whole list back to the server, built
 * from items. Sharing runs askInvitee and then lookUp, which checks the digits and shows a
 * blocking loading dialog before loadProfile. Sending to the cart runs askNote and then
 * ProductListSendLambda.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;
import com.caltanor.core.model.ProductListItem;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.analytics.ToastHolder;
import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.ui.callbacks.ProductListSendLambda;
import app.ui.callbacks.UserLookupCallback;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.adapter.ProductAdapter;
import ui.adapter.ProductDetailClickListener;

/**
 * One shopping list (extras "list_id" and "list_name", from ProductListActivity): its items
 * (ProductAdapter's list-item rows: the product as the market sells it now, the list's amount with
 * + / -, who changed it last; a tap opens the product, ProductDetailClickListener). The list can be sent to the cart (with a
 * note, ProductListSendLambda), shared with another customer by phone and given a reminder
 * (ProductListReminderConfigActivity).
 */
public final class ProductListDetailActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public PreferenceStore preferences;
    public ProductList receivedList;
    public final List<ProductListItem> items = new ArrayList<>();
    public ProductAdapter adapter;
    public TextView messageTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = AppContext.getPreferences();
        // receivedList holds only the id and name from the extras. A missing list_id gives 0, and
        // that id is used for the load, the reminder and every save.
        this.receivedList = new ProductList();
        this.receivedList.id = getIntent().getIntExtra("list_id", 0);
        this.receivedList.name = getIntent().getStringExtra("list_name");
        // Without a list_name the title falls back to the generic lists title.
        setTitle(this.receivedList.name == null ? getString(R.string.listas) : this.receivedList.name);
        setContentView(R.layout.product_list_detail_activity);
        this.messageTextView = findViewById(R.id.listMessageTextView);
        // ProductAdapter's list-item rows: + adds one unit, - takes one out.
        Function1<ProductListItem, Unit> add = item -> {
            changeAmount(item, 1);
            return Unit.INSTANCE;
        };
        Function1<ProductListItem, Unit> remove = item -> {
            changeAmount(item, -1);
            return Unit.INSTANCE;
        };
        this.adapter = new ProductAdapter(this.items, add, remove, 2);
        RecyclerView list = findViewById(R.id.listProductsView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
        // A tap on a row opens its product (ProductDetailClickListener), the row read at the tap.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(v -> {
                    // A row that is being removed, for example after changeAmount took its item
                    // out, reports NO_POSITION, and the tap is then ignored instead of indexing
                    // items.
                    int position = list.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION) {
                        new ProductDetailClickListener(items.get(position).product, 0).onClick(v);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        findViewById(R.id.listReminderButton).setOnClickListener(v -> startActivity(
                new Intent(this, ProductListReminderConfigActivity.class).putExtra("list_id", this.receivedList.getId())));
        findViewById(R.id.listSendToCartButton).setOnClickListener(v -> askNote());
        findViewById(R.id.listShareButton).setOnClickListener(v -> askInvitee());
        // The load starts only after every button is wired. Its result reaches showProducts
        // through ProductsLoaded.
        ApiClientHolder.getApi().getProductList(this.receivedList.getId(),
                HttpRequestBuilder.digitsOnly(this.preferences.getString("TELEFONE1")), new ProductsLoaded(this));
    }

    /** One row per item; a message for an error or an empty list. */
    public final void showProducts(List<Product> loaded, String message) {
        this.items.clear();
        // Each loaded Product is wrapped in a new ProductListItem, so the items held before are
        // dropped on every reload.
        for (Product product : loaded) {
            this.items.add(new ProductListItem(product));
        }
        this.adapter.notifyDataSetChanged();
        // An error message takes precedence over the empty-list text. With neither, the message
        // view is hidden.
        if (message == null && this.items.isEmpty()) {
            message = "Esta lista está vazia";
        }
        this.messageTextView.setText(message);
        this.messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Asks an optional note, then sends the list to the cart. */
    public final void askNote() {
        EditText input = new EditText(this);
        input.setHint(R.string.list_note_hint);
        // The input is built first so the OK handler can read its text, which may be empty. The
        // dialog is shown only while the activity is not finishing, because a dialog needs a live
        // window.
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.list_send_to_cart)
                    .setView(input)
                    .setPositiveButton(R.string.ok, (dialog, which) -> new ProductListSendLambda(this).invoke(input.getText().toString()))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Share the list: asks the other person's phone (at least DDD and 8 digits) and looks for the
     * customer with it (UserLookupCallback offers the share, or an invitation to the app).
     */
    public final void askInvitee() {
        EditText input = new EditText(this);
        input.setHint(R.string.list_share_hint);
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.list_share)
                    .setView(input)
                    .setPositiveButton(R.string.ok, (dialog, which) -> lookUp(HttpRequestBuilder.digitsOnly(input.getText().toString())))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    public final void lookUp(String phone) {
        // Ten digits means the DDD plus eight. For example, "(11) 9876-5432" reduces to 1198765432
        // and passes, while 98765432 alone has 8 digits and gets the toast.
        if (phone.length() < 10) {
            // The shared toast is cancelled first, so repeated invalid entries replace it instead
            // of queuing up.
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            ToastHolder.currentToast = Toast.makeText(this, R.string.phone_invalid, Toast.LENGTH_LONG);
            ToastHolder.currentToast.show();
            return;
        }
        // The loading dialog goes into the shared ProgressDialogHolder slot, the slot from which
        // callbacks such as ProductsByIdLoadedCallback dismiss it. setCancelable(false) keeps the
        // back button from closing it during the lookup.
        ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        if (!isFinishing()) {
            ProgressDialogHolder.currentDialog.show();
        }
        // The request is sent even when the dialog was not shown. UserLookupCallback receives the
        // phone so it can offer the share or the invitation.
        ApiClientHolder.getApi().loadProfile(phone, false, new UserLookupCallback(this, phone));
    }

    public final void openCart() {
        startActivity(new Intent(this, CartActivity.class));
    }

    /** + adds one unit of the item, - takes one out (the last one takes the item out of the list); the list is saved. */
    public final void changeAmount(ProductListItem item, int change) {
        // For example, amount 1 with change -1 gives 0, so the item leaves items and the saved
        // list no longer has that product. Amount 2 with +1 gives 3 and the item stays.
        item.amount += change;
        if (item.amount <= 0) {
            this.items.remove(item);
        }
        this.adapter.notifyDataSetChanged();
        // The save sends the whole list from items, not just the changed item: one map per product
        // in display order, with the keys product_id and amount.
        List<Map<String, Object>> amounts = new ArrayList<>();
        for (ProductListItem each : this.items) {
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("product_id", each.product.getId());
            amount.put("amount", each.getAmount());
            amounts.add(amount);
        }
        // Without a market, the id sent is empty.
        String marketId = BrandCache.getMarket() == null ? "" : BrandCache.getMarket().getId();
        ApiClientHolder.getApi().saveList(marketId, this.receivedList.getId(), null, HttpRequestBuilder.digitsOnly(this.preferences.getString("TELEFONE1")),
                amounts, null, true, error -> {
                    // Nothing is shown on success. A failure shows a toast unless the screen is
                    // closing.
                    if (error != null && !isFinishing()) {
                        Toast.makeText(this, "Não foi possível salvar sua lista (" + error + ")", Toast.LENGTH_LONG).show();
                    }
                    return Unit.INSTANCE;
                });
    }

    /** (products, errorMessage) of the list. */
    public static final class ProductsLoaded extends Lambda implements Function2 {
        public final ProductListDetailActivity activity;

        public ProductsLoaded(ProductListDetailActivity activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object products, Object errorMessage) {
            // A result that arrives after the screen began finishing is dropped. A null product
            // list becomes an empty one, and an error is wrapped in a readable message.
            if (!this.activity.isFinishing()) {
                this.activity.showProducts(products == null ? new ArrayList<>() : (List<Product>) products,
                        errorMessage == null ? null : "Ocorreram erros ao carregar sua lista (" + errorMessage + ")");
            }
            return Unit.INSTANCE;
        }
    }
}
