package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.PreferenceStore;
import app.analytics.ToastHolder;
import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.ui.callbacks.ProductListSendLambda;
import app.ui.callbacks.UserLookupCallback;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pricing.PriceFormatter;

/**
 * One shopping list (extras "list_id" and "list_name", from ProductListActivity): its products
 * with the list's amounts, as the market sells them now. The list can be sent to the cart (with a
 * note, ProductListSendLambda), shared with another customer by phone and given a reminder
 * (ProductListReminderConfigActivity).
 */
public final class ProductListDetailActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public PreferenceStore preferences;
    public ProductList receivedList;
    public final List<Product> products = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public TextView messageTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = AppContext.getPreferences();
        this.receivedList = new ProductList();
        this.receivedList.id = getIntent().getIntExtra("list_id", 0);
        this.receivedList.name = getIntent().getStringExtra("list_name");
        setTitle(this.receivedList.name == null ? getString(R.string.listas) : this.receivedList.name);
        setContentView(R.layout.product_list_detail_activity);
        this.messageTextView = findViewById(R.id.listMessageTextView);
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.listProductsView)).setAdapter(this.adapter);
        findViewById(R.id.listReminderButton).setOnClickListener(v -> startActivity(
                new Intent(this, ProductListReminderConfigActivity.class).putExtra("list_id", this.receivedList.getId())));
        findViewById(R.id.listSendToCartButton).setOnClickListener(v -> askNote());
        findViewById(R.id.listShareButton).setOnClickListener(v -> askInvitee());
        ApiClientHolder.getApi().getProductList(this.receivedList.getId(),
                HttpRequestBuilder.digitsOnly(this.preferences.getString("TELEFONE1")), new ProductsLoaded(this));
    }

    /** Rows such as "2 x Feijão carioca 1kg — R$ 8,49"; a message for an error or an empty list. */
    public final void showProducts(List<Product> loaded, String message) {
        this.products.clear();
        this.products.addAll(loaded);
        List<String> rows = new ArrayList<>();
        for (Product product : this.products) {
            rows.add(product.amountInList + " x " + product.getDescription() + " — " + PriceFormatter.format(Double.valueOf(product.getPrice())));
        }
        this.adapter.clear();
        this.adapter.addAll(rows);
        if (message == null && this.products.isEmpty()) {
            message = "Esta lista está vazia";
        }
        this.messageTextView.setText(message);
        this.messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Asks an optional note, then sends the list to the cart. */
    public final void askNote() {
        EditText input = new EditText(this);
        input.setHint(R.string.list_note_hint);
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
        if (phone.length() < 10) {
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            ToastHolder.currentToast = Toast.makeText(this, R.string.phone_invalid, Toast.LENGTH_LONG);
            ToastHolder.currentToast.show();
            return;
        }
        ProgressDialogHolder.currentDialog = new LoadingDialog(this, null, 2);
        ProgressDialogHolder.currentDialog.setCancelable(false);
        if (!isFinishing()) {
            ProgressDialogHolder.currentDialog.show();
        }
        ApiClientHolder.getApi().loadProfile(phone, false, new UserLookupCallback(this, phone));
    }

    public final void openCart() {
        startActivity(new Intent(this, CartActivity.class));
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
            if (!this.activity.isFinishing()) {
                this.activity.showProducts(products == null ? new ArrayList<>() : (List<Product>) products,
                        errorMessage == null ? null : "Ocorreram erros ao carregar sua lista (" + errorMessage + ")");
            }
            return Unit.INSTANCE;
        }
    }
}
