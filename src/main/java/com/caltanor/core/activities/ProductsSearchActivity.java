/*
 * Drives a product search screen: onCreate binds the layout's views and wires a three-column grid
 * whose adapter renders the searchResults list, plus scroll, text and drag listeners that call
 * back into this activity. A query runs search and then searchProducts, which shows the spinner,
 * logs analytics, resolves the market id and asks the order API for one page of mixes. The
 * callback hides the spinner, appends the page and redraws the grid, or shows the suggestion box
 * when nothing was found. toggleLoading flips state, so its calls must come in pairs. A failed
 * barcode from the scanner screen, or the typed text, feeds sendSuggestion.
 */
package com.caltanor.core.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.views.SpinnerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import caltanor.fgl.com.cosmossupermercado.R;

import app.util.text.TextChangedWatcher;

import app.recommendation.BrandCache;
import app.recommendation.EmptySearchViewEvent;
import app.recommendation.PreferenceStore;
import app.recommendation.SearchViewEvent;

import pricing.PriceFormatter;

import app.databinding.DeliveryDialogBinding;
import androidx.viewbinding.ViewBindings;

import app.analytics.AnalyticsTracker;
import app.analytics.ToastHolder;

import api.OrderApi;
import app.cart.CartManager;
import app.config.AppContext;
import app.network.ApiClientHolder;

import app.ui.callbacks.DragDropListener;
import app.ui.callbacks.ProductDetailLauncher;
import app.ui.callbacks.ProductSearchAddAction;
import app.ui.callbacks.ProductSelectionHandler;
import app.ui.callbacks.ProductsPaginationListener;
import app.ui.callbacks.SearchQueryAction;
import app.ui.callbacks.VoiceSearchListener;

import ui.adapter.DisplayMode;
import ui.adapter.MixAdapter;

public final class ProductsSearchActivity extends AppCompatActivity {
    /** Read (and unused) by the search result callbacks before they act. */
    public static final int defaultCode = 0;
    /**
     * Holds the views bound in onCreate and stays null if binding fails; most methods here read it
     * without a null check, so they must not run before onCreate completes.
     */
    public DeliveryDialogBinding binding;
    /**
     * Barcode reported in the scanner screen's result extra. While it is set, sendSuggestion sends
     * it instead of the typed text. It is cleared once a suggestion is sent or a search leaves the
     * result list empty.
     */
    public String failedBarcode;
    /**
     * Recreated on each start of voice input, with the previous instance destroyed first;
     * onDestroy releases the last one.
     */
    public SpeechRecognizer speechRecognizer;
    /**
     * When true, the voice button stops the running recognizer instead of starting a new one.
     */
    public boolean isRecording;
    /**
     * Request code passed with the RECORD_AUDIO permission request, which keeps it apart from the
     * camera request, which uses 99.
     */
    public final int speechRequestCode = 111;


    /**
     * The same list instance is passed to MixAdapter in onCreate, so appending here and calling
     * notifyDataSetChanged is how new results reach the grid; this class appends to it but never
     * removes entries.
     */
    public final List<Mix> searchResults = new ArrayList<>();

    /**
     * Cleared when a search response arrives or when the term is empty.
     */
    public boolean isLoading;
    /**
     * Page number of the last query started through search; starts at 1.
     */
    public int currentPage = 1;

    /** A new query from the search field: the page count starts again from the given page. */
    public final void search(String term, int page) {
        // The page is stored before the request, so anything reading currentPage sees the page now
        // loading.
        this.currentPage = page;
        searchProducts(term, page);
    }

    /**
     * Runs one page of a search. An empty term makes no request: the spinner is toggled on and
     * straight back off, and the grid is redrawn. Otherwise analytics events are logged and the
     * API is asked for the page, and the results arrive asynchronously in the callback below,
     * which undoes the spinner toggle made here.
     */
    public final void searchProducts(String term, int page) {
        // Shows the spinner if it is hidden; the matching toggleLoading in the callback or in the
        // empty-term branch hides it again.
        toggleLoading();
        if (term.length() > 0) {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            // The market comes from BrandCache when it is cached; otherwise the JSON stored under
            // CURRENT_MARKET_V7 is parsed with Gson and cached. An empty stored string leaves the
            // market null, and a parse failure clears the cache, so the value read back below is
            // null.
            Market market = BrandCache.currentMarket;
            if (market == null) {
                try {
                    PreferenceStore preferences = AppContext.preferences();
                    if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                        String jp = preferences.getString("CURRENT_MARKET_V7");
                        market = new GsonBuilder().create().fromJson(jp, Market.class);
                        BrandCache.currentMarket = market;
                    }
                } catch (Exception e) {
                    market = null;
                    BrandCache.currentMarket = null;
                }
                // Reading back from the cache gives the parsed market, or null after an empty
                // preference or a failed parse.
                market = BrandCache.currentMarket;
            }
            String name;
            // Without a market, or with a market that has no name, the events report an empty
            // market name.
            if (market == null || (name = market.getName()) == null) {
                name = "";
            }
            // Each analytics service gets the same market name and platform but its own key names
            // for the search text and the success flag. The flag is reported as 1 here before the
            // request is made.
            Map<String, Object> eventParams_fb = MapsKt.mapOf(new Pair<>("Mercado", name), new Pair<>("Plataforma", "android"), new Pair<>("fb_search_string", term), new Pair<>("fb_success", 1));
            Map<String, Object> eventParams_firebase = MapsKt.mapOf(new Pair<>("Mercado", name), new Pair<>("Plataforma", "android"), new Pair<>("search_term", term), new Pair<>("success", 1));
            Map<String, Object> eventParams_appsflyer = MapsKt.mapOf(new Pair<>("Mercado", name), new Pair<>("Plataforma", "android"), new Pair<>("af_search_string", term), new Pair<>("af_success", 1));
            tracker.logFirebaseEvent("search", eventParams_firebase);
            tracker.logFacebookEvent(this, "fb_mobile_search", null, eventParams_fb);
            tracker.logAppsFlyerEvent(this, "af_search", eventParams_appsflyer);
            OrderApi orderApi = ApiClientHolder.instance.getApi();
            Order order = CartManager.currentOrder;
            // The market id sent to the API prefers the current order's market, written as decimal
            // text: an order in market 42 gives "42". With no order, the cached or stored market's
            // id is used, and with neither the id stays empty.
            String marketId = "";
            String oM;
            if (order == null) {
                oM = null;
            } else {
                oM = Integer.valueOf(order.getMarketId()).toString();
            }
            if (oM == null) {

                // Same cache-then-preferences lookup as above; a failed parse clears the cache and
                // leaves the market id empty.
                Market currentMarket = BrandCache.currentMarket;
                if (currentMarket == null) {
                    try {
                        PreferenceStore preferences = AppContext.preferences();
                        if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                            String jp = preferences.getString("CURRENT_MARKET_V7");
                            currentMarket = new GsonBuilder().create().fromJson(jp, Market.class);
                            BrandCache.currentMarket = currentMarket;
                        }
                    } catch (Exception e) {
                        currentMarket = null;
                        BrandCache.currentMarket = null;
                    }
                    currentMarket = BrandCache.currentMarket;
                }
                if (currentMarket != null) {
                    oM = currentMarket.getId();
                    if (oM != null) {
                        marketId = oM;
                    }
                }
            } else {
                marketId = oM;
            }

            // The callback receives either a page of mixes with a null error or an error string;
            // it captures term and page for the CRM events.
            orderApi.searchMixes(marketId, term, page, new Function2<List<Mix>, String, Unit>() {
                @Override
                public Unit invoke(List<Mix> mixes, String error) {
                    // Hides the spinner shown when the request started and makes the grid visible.
                    ProductsSearchActivity.this.toggleLoading();
                    isLoading = false;

                    if (error == null) {
                        // CRM view events are built only for the first page, so later pages of the
                        // same search do not fire them, and they are invoked only when the brand
                        // has the CRM module.
                        if (page == 1) {
                            if (mixes.isEmpty()) {
                                String seaVE = term;
                                EmptySearchViewEvent event_1 = new EmptySearchViewEvent(seaVE);
                                if (BrandCache.hasModule(Module.CRM)) {
                                    event_1.invoke();
                                }
                            } else {
                                String seaVE = term;
                                SearchViewEvent event = new SearchViewEvent(mixes, seaVE);
                                if (BrandCache.hasModule(Module.CRM)) {
                                    event.invoke();
                                }
                            }
                        }

                        // The page is appended, so page 2 follows page 1 in the same list.
                        ProductsSearchActivity.this.searchResults.addAll(mixes);
                    } else {
                        ProductsSearchActivity activity = ProductsSearchActivity.this;
                        // Any toast still held in ToastHolder is cancelled first, so error
                        // messages do not queue up; the new one is stored there for the next
                        // caller to cancel.
                        Toast previousToast = ToastHolder.currentToast;
                        if (previousToast != null) {
                            previousToast.cancel();
                        }
                        ToastHolder.currentToast = null;
                        Toast toast = Toast.makeText(activity, "Ocorreu um erro ao pesquisar os produtos. Por favor reinicie o aplicativo e tente novamente", Toast.LENGTH_LONG);
                        ToastHolder.currentToast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }

                    // The grid is redrawn on success and on error alike.
                    RecyclerView.Adapter<?> adapter = ((RecyclerView) binding.productsRecyclerView).getAdapter();

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // When the list is still empty after this response, whether from an empty
                    // first page or an error, the grid is hidden (8 is GONE) and the suggestion
                    // box shown (0 is VISIBLE). Any pending failed barcode is also dropped, so a
                    // suggestion from here sends the typed text.
                    if (ProductsSearchActivity.this.searchResults.isEmpty()) {
                        ((RecyclerView) binding.productsRecyclerView).setVisibility(8);
                        ((ConstraintLayout) binding.suggestionContainer).setVisibility(0);
                        ProductsSearchActivity.this.failedBarcode = null;
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // This toggleLoading pairs with the one at the start of the method: if the spinner was
            // hidden, the first call showed it, and this one hides it again and shows the grid.
            isLoading = false;
            toggleLoading();
            RecyclerView.Adapter<?> adapter = ((RecyclerView) binding.productsRecyclerView).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated with no parent and bound by hand. Each required view is looked up
        // in turn while missingId tracks the one being looked up, so the first absent view is
        // named in the exception thrown at the end.
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.products_search_activity, null, false);
        // Id of the first child view that could not be found, reported if binding fails
        int missingId = R.id.activityIndicator;
        SpinnerView activityIndicator = (SpinnerView) ViewBindings.findChildViewById(view, R.id.activityIndicator);
        if (activityIndicator != null) {
            missingId = R.id.cartButton;
            Button cartButton = (Button) ViewBindings.findChildViewById(view, R.id.cartButton);
            if (cartButton != null) {
                missingId = R.id.productsRecyclerView;
                RecyclerView productsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.productsRecyclerView);
                if (productsRecyclerView != null) {
                    missingId = R.id.scannerButton;
                    Button scannerButton = (Button) ViewBindings.findChildViewById(view, R.id.scannerButton);
                    if (scannerButton != null) {
                        missingId = R.id.searchCardView;
                        CardView searchCardView = (CardView) ViewBindings.findChildViewById(view, R.id.searchCardView);
                        if (searchCardView != null) {
                            missingId = R.id.searchEditText;
                            EditText searchEditText = (EditText) ViewBindings.findChildViewById(view, R.id.searchEditText);
                            if (searchEditText != null) {
                                missingId = R.id.suggestionContainer;
                                ConstraintLayout suggestionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.suggestionContainer);
                                if (suggestionContainer != null) {
                                    missingId = R.id.suggestionLabel;
                                    TextView suggestionLabel = (TextView) ViewBindings.findChildViewById(view, R.id.suggestionLabel);
                                    if (suggestionLabel != null) {
                                        missingId = R.id.voiceSearchButton;
                                        Button voiceSearchButton = (Button) ViewBindings.findChildViewById(view, R.id.voiceSearchButton);
                                        if (voiceSearchButton != null) {
                                            // Only reached when all nine child views exist; the
                                            // root is the inflated ConstraintLayout itself.
                                            binding = new DeliveryDialogBinding((ConstraintLayout) view, activityIndicator, cartButton, productsRecyclerView,
                                                    scannerButton, searchCardView, searchEditText, suggestionContainer, suggestionLabel, voiceSearchButton);
                                            this.setContentView(binding.getRoot());

                                            // Same market lookup as in searchProducts, used here
                                            // to decide on the scanner button.
                                            Market m = BrandCache.currentMarket;
                                            if (m == null) {
                                                try {
                                                    PreferenceStore preferences = AppContext.preferences();
                                                    if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                                                        String jp = preferences.getString("CURRENT_MARKET_V7");
                                                        m = new GsonBuilder().create().fromJson(jp, Market.class);
                                                        BrandCache.currentMarket = m;
                                                    }
                                                } catch (Exception e) {
                                                    m = null;
                                                    BrandCache.currentMarket = null;
                                                }
                                                m = BrandCache.currentMarket;
                                            }

                                            // The scanner button is hidden only when a market is
                                            // known and says not to show it; with no market it
                                            // stays visible.
                                            if (m != null) {
                                                if (!m.getShouldShowBarcodeScanner()) {
                                                    ((Button) binding.scannerButton).setVisibility(8);
                                                }
                                            }


                                            Category category = Category.Companion.defaultCategory();

                                            ((RecyclerView) binding.productsRecyclerView).setItemAnimator((RecyclerView.ItemAnimator) null);
                                            ((RecyclerView) binding.productsRecyclerView).setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(this, 3)));

                                            ((RecyclerView) binding.productsRecyclerView).setAdapter(new MixAdapter(searchResults, DisplayMode.GRID, category, new ProductDetailLauncher(this), new ProductSelectionHandler(this), new ProductSearchAddAction(this), false, 64));
                                            // The scroll listener gets the grid layout manager set
                                            // just above, so it must be added after
                                            // setLayoutManager; like the adapter callbacks, it
                                            // receives this activity to call back into.
                                            RecyclerView recyclerView = (RecyclerView) binding.productsRecyclerView;
                                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                            recyclerView.addOnScrollListener(new ProductsPaginationListener(this, layoutManager));

                                            // Each edit of the search field runs
                                            // SearchQueryAction; text set from code, such as the
                                            // clear in sendSuggestion, fires it too.
                                            EditText sei = (EditText) binding.searchEditText;
                                            sei.addTextChangedListener(new TextChangedWatcher(new SearchQueryAction(this)));
                                            ((Button) binding.cartButton).setOnDragListener(new DragDropListener(this));
                                            // Returning here skips the exception below, which is
                                            // thrown only when a lookup came back null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view that was not found; for example, it names the cart button
        // when only the spinner exists.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A permission check result of 0 is PERMISSION_GRANTED. With camera access, the scanner screen
     * is started for a result under request code 1, which onActivityResult handles. Without it,
     * the camera permission is requested under code 99 and this call opens nothing.
     */
    public final void openBarcodeScanner(View view) {
        if (ContextCompat.checkSelfPermission((Context) this, "android.permission.CAMERA") == 0) {
            Intent intent = new Intent(this.getApplicationContext(), (Class) BarScannerActivity.class);
            this.startActivityForResult(intent, 1);
        } else {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                ActivityCompat.requestPermissions(this, (String[]) (new String[]{"android.permission.CAMERA"}), 99);
            }

        }
    }

    public final void openCart(View view) {
        // With no current order the plain cart opens; with an order in progress the order-editing
        // checkout opens instead.
        Intent intent = CartManager.currentOrder == null ? new Intent((Context) this, (Class) CartActivity.class) : new Intent((Context) this, (Class) OrderEditingCheckoutActivity.class);
        this.startActivity(intent);
    }

    /**
     * A suggestion is sent when the typed text is longer than three characters or a failed barcode
     * is pending: "milk" (4) is sent, while "egg" (3) is sent only if a barcode is set.
     */
    public final void sendSuggestion(View view) {
        DeliveryDialogBinding b = binding;


        String searchText = ((EditText) b.searchEditText).getText().toString();
        if (searchText.length() > 3 || this.failedBarcode != null) {
            // Same market lookup as above; the store id falls back to an empty string when no
            // market or id is known, and the instanceof test is false for null.
            Market market = BrandCache.currentMarket;
            if (market == null) {
                try {
                    PreferenceStore preferences = AppContext.preferences();
                    if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                        String jp = preferences.getString("CURRENT_MARKET_V7");
                        Market parsed = new GsonBuilder().create().fromJson(jp, Market.class);
                        market = parsed;
                        BrandCache.currentMarket = parsed;
                    }
                } catch (Exception e) {
                    market = null;
                    BrandCache.currentMarket = null;
                }

                market = BrandCache.currentMarket;
            }

            String storeId = "";
            if (market instanceof Market) {
                String id = market.getId();
                storeId = id == null ? "" : id;
            }

            // A pending failed barcode replaces the typed text as the suggestion.
            String query_1 = this.failedBarcode;
            if (query_1 != null) {
                if (query_1 == null) {
                    query_1 = "";
                }
                searchText = query_1;
            }

            // On success, the callback clears the pending barcode and the field, then shows a
            // thanks toast after cancelling any previous one, as in the search error path;
            // clearing the field fires the text watcher.
            ApiClientHolder.instance.getApi().sendSearchSuggestion(storeId, searchText, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    failedBarcode = null;
                    ((EditText) binding.searchEditText).setText((CharSequence) "");
                    Context context = ProductsSearchActivity.this;
                    Toast previousToast = ToastHolder.currentToast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast toast = Toast.makeText(context, context.getString(R.string.thanks_for_suggestion), Toast.LENGTH_LONG);
                    ToastHolder.currentToast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                    return Unit.INSTANCE;
                }
            });

        }
    }

    /**
     * The same button starts and stops voice input, and while isRecording is true it only stops
     * the current recognizer. Otherwise, without RECORD_AUDIO permission, it asks for it on API 23
     * and later and returns, and does nothing below 23. With permission, it builds a new
     * recognizer and starts listening.
     */
    public final void startRecordingAudio(View view) {
        if (this.isRecording) {
            SpeechRecognizer recognizer = this.speechRecognizer;
            if (recognizer != null) {
                recognizer.stopListening();
            }
        } else {
            if (ContextCompat.checkSelfPermission((Context) this, "android.permission.RECORD_AUDIO") != 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, (String[]) (new String[]{"android.permission.RECORD_AUDIO"}), this.speechRequestCode);
                    return;
                }

            } else {
                // A recognizer left from an earlier start is destroyed before a new one replaces
                // the field, so only one is held at a time.
                if (this.speechRecognizer != null) {
                    this.speechRecognizer.destroy();
                }
                this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer((Context) this);
                // The intent asks for the free-form language model and passes the device's default
                // locale.
                Intent speechRecognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                speechRecognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                speechRecognizerIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                speechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 9999999999L);
                // The listener is set before startListening so the recognition callbacks reach
                // VoiceSearchListener.
                SpeechRecognizer recognizer = this.speechRecognizer;
                if (recognizer != null) {
                    recognizer.setRecognitionListener(new VoiceSearchListener(this));
                }

                recognizer = this.speechRecognizer;
                if (recognizer != null) {
                    recognizer.startListening(speechRecognizerIntent);
                }

            }
        }
    }

    /**
     * Adds the product with the SEARCHING origin; once the cart manager calls back, the grid is
     * redrawn and the cart button total updated.
     */
    public final void addProductToCart(final Product product) {
        CartManager.addProduct(CartManager.Companion.getInstance(), product, this, OrderItemOrigin.SEARCHING, 0, null, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) ProductsSearchActivity.this.binding.productsRecyclerView).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ProductsSearchActivity.this.updateCartButton();
                return Unit.INSTANCE;
            }
        }, 56);
    }

    /**
     * Shows the cart total as formatted by PriceFormatter and redraws the grid.
     */
    public final void updateCartButton() {
        ((Button) binding.cartButton).setText((CharSequence) PriceFormatter.format(Double.valueOf(CartManager.Companion.getInstance().getTotal())));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) binding.productsRecyclerView).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always hides the suggestion box. If the spinner is visible, it is hidden and the grid shown;
     * otherwise the spinner is shown and the grid left as it is. Because it flips on the spinner's
     * current state, an unpaired call leaves the spinner in the opposite state from the one
     * wanted.
     */
    public final void toggleLoading() {
        ((ConstraintLayout) binding.suggestionContainer).setVisibility(8);
        if (((SpinnerView) binding.activityIndicator).getVisibility() == View.VISIBLE) {
            ((RecyclerView) binding.productsRecyclerView).setVisibility(View.VISIBLE);
            ((SpinnerView) binding.activityIndicator).setVisibility(8);
        } else {
            ((SpinnerView) binding.activityIndicator).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result without data changes nothing. Otherwise requestCode is not checked,
        // so any returned result hides the grid,
        // shows the suggestion box and overwrites failedBarcode. The extra must be a String or
        // absent; any other type fails the cast.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED && data == null) {
            return;
        }
        Object barcode = null;
        ((RecyclerView) binding.productsRecyclerView).setVisibility(8);
        ((ConstraintLayout) binding.suggestionContainer).setVisibility(View.VISIBLE);
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                barcode = extras.get("failed_barcode");
            }
        }
        // An absent extra gives null, which clears any earlier pending barcode.
        this.failedBarcode = (String) barcode;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart total each time the screen comes to the front, so a change made on a
        // screen opened from here shows up.
        this.updateCartButton();
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        tracker.logScreenView("tela_pesquisa", this);
    }

    @Override
    public void onDestroy() {
        // The recognizer is released and the field cleared before the activity is torn down.
        if (this.speechRecognizer != null) {
            this.speechRecognizer.destroy();
            this.speechRecognizer = null;
        }
        super.onDestroy();
    }
}
