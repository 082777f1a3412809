package com.caltanor.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Market;
import com.caltanor.core.model.ProductList;

import java.util.ArrayList;
import java.util.List;

import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.PreferenceStore;
import app.ui.callbacks.DialogClickAction;
import app.util.CommonUtils;
import app.util.text.HttpRequestBuilder;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.adapter.ProductAdapter;

/**
 * The customer's shopping lists in the current market (lists are kept per phone number, the one
 * stored under TELEFONE1), in ProductAdapter's list rows. A tap opens the list; a long press or the
 * delete button asks whether to delete it; yes runs DialogClickAction kind 3, whose
 * ProductListDeleteCallback reloads the lists.
 */
public final class ProductListActivity extends AppCompatActivity {
    // Request code of the screen (0), read by the list dialog's click listener.
    public static final int DEFAULT_INDEX = 0;

    public PreferenceStore preferences;
    // The lists shown, in the adapter's order.
    public final List<ProductList> lists = new ArrayList<>();
    public ProductAdapter adapter;
    public TextView messageTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = AppContext.getPreferences();
        setTitle(R.string.listas);
        int padding = CommonUtils.dpToPx(16, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.messageTextView = new TextView(this);
        this.messageTextView.setPadding(padding, padding, padding, padding);
        this.messageTextView.setVisibility(View.GONE);
        // ProductAdapter's list rows: a tap opens the list (ProductListDetailActivity); a long press
        // or the delete button asks whether to delete it.
        Function1<ProductList, Unit> delete = list -> {
            confirmDelete(list);
            return Unit.INSTANCE;
        };
        Function1<ProductList, Unit> open = list -> {
            startActivity(new android.content.Intent(this, ProductListDetailActivity.class)
                    .putExtra("list_id", list.getId()).putExtra("list_name", list.getName()));
            return Unit.INSTANCE;
        };
        this.adapter = new ProductAdapter(this.lists, delete, open, 1);
        RecyclerView listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(this.adapter);
        root.addView(this.messageTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list may have been created or changed in another screen.
        loadLists();
    }

    /**
     * Asks the server for the lists of the stored phone in the current market. Without a stored
     * phone there are no lists to ask for, and a message says so.
     */
    public final void loadLists() {
        String phone = HttpRequestBuilder.formatPhone(this.preferences.getString("TELEFONE1"));
        if (phone.length() == 0) {
            showLists(new ArrayList<>(), "Identifique-se pelo seu telefone para ver suas listas");
            return;
        }
        Market market = BrandCache.getMarket();
        String marketId = market == null || market.getId() == null ? "" : market.getId();
        ApiClientHolder.getApi().getProductLists(marketId, phone, new ListsLoadedCallback(this));
    }

    /**
     * Replaces the lists shown. A non-null message (an error, or no phone) is shown above them;
     * with no message and no lists, the empty-state text is shown.
     */
    public final void showLists(List<ProductList> loaded, String message) {
        this.lists.clear();
        this.lists.addAll(loaded);
        this.adapter.notifyDataSetChanged();
        if (message == null && this.lists.isEmpty()) {
            message = "Você ainda não tem listas de compras";
        }
        this.messageTextView.setText(message);
        this.messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Confirms the deletion of list; yes deletes it through DialogClickAction. */
    public final void confirmDelete(ProductList list) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(list.getName())
                .setMessage("Deseja excluir esta lista?")
                .setPositiveButton(R.string.yes, new DialogClickAction(list, this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /** Receives (lists, errorMessage) from getProductLists; on failure the list is empty. */
    public static final class ListsLoadedCallback extends Lambda implements Function2 {
        public final ProductListActivity activity;

        public ListsLoadedCallback(ProductListActivity activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object lists, Object errorMessage) {
            if (!this.activity.isFinishing()) {
                String error = (String) errorMessage;
                this.activity.showLists(lists == null ? new ArrayList<>() : (List<ProductList>) lists,
                        error == null ? null : "Ocorreram erros ao carregar suas listas (" + error + ")");
            }
            return Unit.INSTANCE;
        }
    }
}
