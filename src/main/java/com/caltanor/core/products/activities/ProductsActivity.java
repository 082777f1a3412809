/*
 * Runs the main product browsing screen. It has a drawer whose side menu lists options and cached
 * categories, a toolbar tinted per category, a cart total button, and a container that shows
 * either an offers fragment or a sectioned products fragment. onCreate binds every view and
 * resolves the current market from BrandCache or from a stored Gson JSON preference. It then
 * starts the market info, recommended cart product, CRM event and home view requests. Selected
 * category, display mode, reload trigger and cart loaded state live in a HomeViewModel scoped to
 * this activity. Every method that touches views depends on the bindings that onCreate assigns.
 */
package com.caltanor.core.products.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import app.util.text.HttpRequestBuilder;
import app.util.text.RequestExecutor;
import com.bumptech.glide.Glide;
import com.github.kittinunf.fuel.core.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;


import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.network.ApiClientHolder;
import api.OrderApi;

import app.auth.PhoneAuthActivity;

import callbacks.CategoryObserver;
import callbacks.HomeViewCallback;
import callbacks.MarketInfoCallback;

import app.cart.CartManager;
import app.cart.ClientData;
import app.cart.ReplaceCartFromMixesAction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.caltanor.core.TutorialAppActivity;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import app.recommendation.BrandCache;
import app.recommendation.CommonEventParams;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.DiscardEventCallbackB;
import app.recommendation.MixCache;
import common.Preferences;
import app.recommendation.SortOrder;

import app.config.AppConfig;
import app.config.AppContext;
import app.config.AppConfig2;

import databinding.ActivityViewBinding;
import databinding.CountdownFrameBinding;
import databinding.ProductsActivityBinding;
import databinding.ProgressBinding;
import databinding.TopBarBinding;



import ui.adapter.DisplayMode;

import app.ui.callbacks.DragDropListener;


import fragments.OffersFragment;
import fragments.ProductsFragment;
import app.order.SectionedProductsFragment;

import graphics.DrawableTintHelper;

import java.util.Map;
import java.util.Objects;

import pricing.PriceFormatter;

import listeners.ProductsListener;
import listeners.WeekdaysChangeListener;

import orders.ui.OptionsMenuListener;

import caltanor.fgl.com.cosmossupermercado.R;

import app.ui.ClickListener;


import org.json.JSONObject;


import viewmodel.HomeViewModel;


/**
 * Implements ProductsListener, so cart changes reach onCartChanged.
 */
public final class ProductsActivity extends PhoneAuthActivity implements ProductsListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Root binding built in onCreate; topBar and content below are its nested bindings, kept for
     * shorter access. All three are null until onCreate has bound the views, so updateCartButton,
     * populateSideMenu, showCategoryFragment and updateNavHeader must not run before then.
     */
    public ProductsActivityBinding binding;
    public CountdownFrameBinding content;
    public TopBarBinding topBar;
    /**
     * Copied from the SHOW_TUTORIAL preference in onCreate. When it is false, the tutorial
     * activity is started on top of this screen.
     */
    public boolean showTutorial;
    /**
     * Resolves the HomeViewModel on the first getValue, not at construction, so the activity's
     * view model store exists by the time it is read.
     */
    public final Lazy viewModelLazy;

    /**
     * Builds the lazy holder from two small providers: one returns this activity's ViewModelStore,
     * the other its default factory. Neither is called here; ViewModelLazy calls them on the first
     * getViewModel, so the view model lives in this activity's store and survives configuration
     * changes like any activity-scoped view model.
     */
    public ProductsActivity() {
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Opens a popup anchored at the given view. It has one entry per SortOrder value, in
     * declaration order and labelled by its label, followed by the items of the product_detail
     * menu resource. Any pick goes to an OptionsMenuListener holding this activity.
     */
    public final void filtraItens(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        for (SortOrder sortOrder : SortOrder.values()) {
            menu.getMenu().add(sortOrder.label);
        }
        menu.getMenuInflater().inflate(R.menu.product_detail, menu.getMenu());
        menu.setOnMenuItemClickListener(new OptionsMenuListener(this));
        menu.show();
    }

    /**
     * The first call creates or fetches the HomeViewModel through the lazy holder; later calls
     * return the same instance.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModelLazy.getValue();
    }

    /**
     * Ids 0, -2 and -5 get the app_color resource. Any other id parses the category's color string
     * with Color.parseColor, so category colors must be strings that method accepts, such as a
     * hash sign followed by hex digits.
     */
    public final void updateToolbarColor(Category category) {
        Integer categoryId;
        if (category == null) {
            categoryId = null;
        } else {
            categoryId = category.getId();
        }
        // Example: id 7 passes this test and the next one, so its parsed color is set. Id -2
        // passes this test but fails the next, and id 0 fails this one; both drop to the resource
        // below.
        if (categoryId == null || categoryId.intValue() != 0) {
            if ((categoryId == null || categoryId.intValue() != -2) && (categoryId == null || categoryId.intValue() != -5)) {
                ((Toolbar) topBar.toolbar).setBackgroundColor(Color.parseColor(category != null ? category.getColor() : null));
                return;
            }
        }
        ((Toolbar) topBar.toolbar).setBackgroundResource(R.color.app_color);
    }

    /**
     * Writes the cart total, formatted by PriceFormatter, onto the cart button. It is called from
     * the cart callback in onCreate, from onResume and on each cart change, so the label follows
     * CartManager's current cart.
     */
    public final void updateCartButton() {
        ((Button) content.cartButton).setText(PriceFormatter.format(Double.valueOf(CartManager.Companion.getCart().getTotal())));
    }

    /**
     * The ProductsListener hook only refreshes the cart total label.
     */
    @Override
    public void onCartChanged() {
        updateCartButton();
    }

    /**
     * Binds the views first, because everything after them reads binding, topBar or content. It
     * then wires the drawer, toolbar and observers, resolves the cart, and starts network requests
     * whose callbacks run later.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before the layout is built; the tutorial start further down depends on it.
        showTutorial = AppContext.getPreferences().getBoolean("SHOW_TUTORIAL");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates the layout and binds its views, failing on the first missing one
        View rootView = layoutInflater.inflate(R.layout.products_activity, null, false);
        // The layout root must be a DrawerLayout, otherwise the cast throws ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        // missingId, topBarMissingId and contentMissingId each hold the ID about to be looked up
        // at their level, so the matching throw at the end names the view that was not found. The
        // root level checks sideNavigationView, then topBar. The top bar level checks content,
        // progress, the toggle, toolbar and toolbarLayout. The content level checks cartButton,
        // then fragmentContainer.
        int missingId = R.id.sideNavigationView;
        NavigationView sideNavigationView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.sideNavigationView);
        if (sideNavigationView != null) {
            missingId = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBarView != null) {
                int topBarMissingId = R.id.content;
                View contentView = ViewBindings.findChildViewById(topBarView, R.id.content);
                // A null content view, or any top bar view missing after content, leaves this
                // block and reaches the throw that reports topBarMissingId. A missing cartButton
                // or fragmentContainer instead reaches the throw that reports contentMissingId.
                topBarViews: {
                    if (contentView != null) {
                        int contentMissingId = R.id.cartButton;
                        Button cartButton = (Button) ViewBindings.findChildViewById(contentView, R.id.cartButton);
                        if (cartButton != null) {
                            contentMissingId = R.id.fragmentContainer;
                            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(contentView,
                                    R.id.fragmentContainer);
                            if (fragmentContainer != null) {
                                ConstraintLayout contentLayout = (ConstraintLayout) contentView;
                                CountdownFrameBinding contentBinding = new CountdownFrameBinding(contentLayout, cartButton,
                                        fragmentContainer);
                                topBarMissingId = R.id.progress;
                                View progressView = ViewBindings.findChildViewById(topBarView, R.id.progress);
                                if (progressView != null) {
                                    ConstraintLayout progressLayout = (ConstraintLayout) progressView;
                                    ProgressBinding progressBinding = new ProgressBinding(progressLayout);
                                    topBarMissingId = R.id.toogleAlternaVisualizacao;
                                    ImageButton toggleButton = (ImageButton) ViewBindings.findChildViewById(topBarView,
                                            R.id.toogleAlternaVisualizacao);
                                    if (toggleButton != null) {
                                        topBarMissingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(topBarView, R.id.toolbar);
                                        if (toolbar != null) {
                                            topBarMissingId = R.id.toolbarLayout;
                                            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(topBarView,
                                                    R.id.toolbarLayout);
                                            if (appBarLayout != null) {
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) topBarView;
                                                TopBarBinding topBarBinding = new TopBarBinding(coordinatorLayout,
                                                        contentBinding, progressBinding, toggleButton, toolbar,
                                                        appBarLayout);
                                                // The DrawerLayout is passed twice, as root view and
                                                // as drawer; later code reads it through both
                                                // rootView and drawerLayout.
                                                binding = new ProductsActivityBinding(drawerLayout, drawerLayout,
                                                        sideNavigationView, topBarBinding);
                                                // topBar and content must be set here, before
                                                // anything below reads them, such as
                                                // showCategoryFragment or updateCartButton inside
                                                // the cart callback.
                                                TopBarBinding activityTopBar = (TopBarBinding) binding.topBar;
                                                topBar = activityTopBar;
                                                content = (CountdownFrameBinding) activityTopBar.content;
                                                // The drawer becomes the content view only after
                                                // every required view was found, so a missing view
                                                // throws before anything is shown.
                                                setContentView((DrawerLayout) binding.rootView);
                                                // Runs when SHOW_TUTORIAL is false; this activity
                                                // keeps initialising underneath the tutorial.
                                                if (!showTutorial) {
                                                    startActivity(new Intent(this, TutorialAppActivity.class));
                                                }
                                                OrderApi marketApi = ApiClientHolder.instance.getApi();
                                                Market market;
                                                // Resolves the current market. A cached
                                                // BrandCache.currentMarket is used first. Otherwise
                                                // an empty CURRENT_MARKET_V7 preference gives null
                                                // without touching the cache, and a non-empty one is
                                                // parsed with Gson and cached. Any exception clears
                                                // the cache and falls through to read it back as
                                                // null.
                                                marketLoad: {
                                                    if (BrandCache.currentMarket == null) {
                                                        try {
                                                            Preferences preferences = AppContext.getPreferences();
                                                            if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                                                                market = null;
                                                                break marketLoad;
                                                            }
                                                            String marketJson = preferences.getString("CURRENT_MARKET_V7");
                                                            market = new GsonBuilder().create().fromJson(marketJson, Market.class);
                                                            BrandCache.currentMarket = market;
                                                            break marketLoad;
                                                        } catch (Exception e) {
                                                            BrandCache.currentMarket = null;
                                                        }
                                                    }
                                                    market = BrandCache.currentMarket;
                                                }
                                                String marketId;
                                                // Without a market or a market id, the request is
                                                // still sent, with an empty id.
                                                if (market == null || (marketId = market.getId()) == null) {
                                                    marketId = "";
                                                }
                                                // The response is handled by a MarketInfoCallback
                                                // holding this activity.
                                                OrderApi.DefaultImpls.loadMarketInfo$default(marketApi, marketId, null,
                                                        null, new MarketInfoCallback(this), 6, null);
                                                // Read once here for the initial title; later
                                                // category changes arrive through the observers
                                                // registered below.
                                                Category category = (Category) getViewModel().getCategory().getValue();
                                                // Binds the drawer's first header view;
                                                // updateNavHeader binds the same header again on its
                                                // own.
                                                ActivityViewBinding header = ActivityViewBinding.bind(
                                                        ((NavigationView) binding.sideNavigationView).getHeaderView(0));
                                                // Fills the header from the current market and
                                                // delivery method before its click listener is
                                                // attached.
                                                updateNavHeader();
                                                ((LinearLayout) header.headerLayout)
                                                        .setOnClickListener(new ClickListener(this));
                                                ((NavigationView) binding.sideNavigationView)
                                                        .setNavigationItemSelectedListener(new WeekdaysChangeListener(this));
                                                // The toolbar becomes the support action bar before
                                                // the title is set. getSupportActionBar may still
                                                // return null, hence the check.
                                                Toolbar supportToolbar = (Toolbar) ((TopBarBinding) binding.topBar).toolbar;
                                                setSupportActionBar(supportToolbar);
                                                ActionBar actionBar = getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setTitle(category == null ? null : category.getDisplayName());
                                                }
                                                DrawerLayout drawer = (DrawerLayout) binding.drawerLayout;
                                                Toolbar toggleToolbar = (Toolbar) topBar.toolbar;
                                                // The toggle links the drawer to the toolbar's
                                                // navigation button. It is added as a drawer
                                                // listener so its icon follows drawer slides, and
                                                // syncState matches the icon to the drawer's current
                                                // state.
                                                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toggleToolbar,
                                                        R.string.navigation_drawer_open,
                                                        R.string.navigation_drawer_close);
                                                DrawerLayout listenerHost = (DrawerLayout) binding.drawerLayout;
                                                listenerHost.addDrawerListener(drawerToggle);
                                                drawerToggle.syncState();
                                                // Two CategoryObserver instances, told apart by
                                                // their second argument, watch the selected category
                                                // and the view model's updates value. Both are tied
                                                // to this activity's lifecycle.
                                                getViewModel().getCategory().observe(this, new CategoryObserver(this, 0));
                                                ((MutableLiveData) getViewModel().updates.getValue()).observe(this,
                                                        new CategoryObserver(this, 1));
                                                CartManager.Companion cartCompanion = CartManager.Companion;
                                                // Clears CartManager's listener before the current
                                                // cart is read.
                                                cartCompanion.setListener(null);
                                                CartManager currentCart = cartCompanion.getCart();
                                                // Marks the cart as loaded in the view model and
                                                // refreshes the cart total. It runs at once for an
                                                // empty cart; otherwise it is handed, with the
                                                // current cart, to ReplaceCartFromMixesAction.
                                                final class CartLoadCallback extends Lambda implements Function0 {
                                                    @Override
                                                    public Object invoke() {
                                                        ProductsActivity activity = ProductsActivity.this;
                                                        ((MutableLiveData) activity.getViewModel().cartLoaded.getValue()).setValue(Boolean.TRUE);
                                                        ProductsActivity.this.updateCartButton();
                                                        return Unit.INSTANCE;
                                                    }

                                                    public CartLoadCallback() {
                                                        super(0);
                                                    }
                                                }
                                                CartLoadCallback cartLoadCallback = new CartLoadCallback();
                                                // For a non-empty cart, the product ids taken from
                                                // the cart's item keys are sent with the market id
                                                // to loadRecommendedProducts. Example: a cart keyed
                                                // by ids 12 and 40 sends the int array [12, 40], in
                                                // the keys' iteration order.
                                                if (!currentCart.items.isEmpty()) {
                                                    Market cartMarket;
                                                    // Same market resolution as above. After a
                                                    // successful parse there, the cached market is
                                                    // returned at once.
                                                    cartMarketLoad: {
                                                        if (BrandCache.currentMarket == null) {
                                                            try {
                                                                Preferences preferences = AppContext.getPreferences();
                                                                if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                                                                    cartMarket = null;
                                                                    break cartMarketLoad;
                                                                }
                                                                String marketJson = preferences.getString("CURRENT_MARKET_V7");
                                                                cartMarket = new GsonBuilder().create().fromJson(marketJson, Market.class);
                                                                BrandCache.currentMarket = cartMarket;
                                                                break cartMarketLoad;
                                                            } catch (Exception e) {
                                                                BrandCache.currentMarket = null;
                                                            }
                                                        }
                                                        cartMarket = BrandCache.currentMarket;
                                                    }
                                                    String cartMarketId;
                                                    // As above, a missing market or id becomes an empty
                                                    // string.
                                                    if (cartMarket == null || (cartMarketId = cartMarket.getId()) == null) {
                                                        cartMarketId = "";
                                                    }
                                                    int[] productIds = CollectionsKt.toIntArray(currentCart.items.keySet());
                                                    ApiClientHolder.instance.getApi().loadRecommendedProducts(cartMarketId,
                                                            productIds,
                                                            new ReplaceCartFromMixesAction(currentCart, cartLoadCallback));
                                                } else {
                                                    // With an empty cart there is nothing to fetch, so
                                                    // the view model and cart button are updated
                                                    // synchronously.
                                                    cartLoadCallback.invoke();
                                                }
                                                // Reset to false on each creation of this screen.
                                                AppContext.getPreferences().put("SHOWED_RECOMMENDED_CART_PRODUCTS", Boolean.FALSE);
                                                // Shows the fragment for the category the view model
                                                // holds now; null or any id other than 0 gives the
                                                // sections fragment.
                                                showCategoryFragment((Category) getViewModel().getCategory().getValue());
                                                // Only when the brand has the CRM module: the common
                                                // event parameters are copied into a map, serialised
                                                // as a JSON object and posted as a home view event.
                                                // The request is queued asynchronously with
                                                // DiscardEventCallbackB as its callback.
                                                if (BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                                                    Map map = MapsKt.toMap(CommonEventParams.buildCommonParams(CommonEventParams.instance));
                                                    String eventBody = new JSONObject(map).toString();
                                                    RequestExecutor.enqueue(HttpRequestBuilder.request$default("https://collect.chaordicsystems.com/v7/events/views/home",
                                                            Method.POST, null, 2).body(eventBody, Charsets.UTF_8),
                                                            DiscardEventCallbackB.instance);
                                                }
                                                // Loads the home view for the configured brand id
                                                // and the client's cpf, sent as an empty string when
                                                // none is stored. requireNonNull makes a missing
                                                // config fail here with NullPointerException.
                                                OrderApi homeApi = ApiClientHolder.instance.getApi();
                                                AppConfig2 settings = AppConfig.Companion.getInstance().config;
                                                Objects.requireNonNull(settings);
                                                String brandId = String.valueOf(settings.brandId);
                                                String cpf = ClientData.Companion.getInstance().cpf;
                                                homeApi.loadHomeView(brandId, cpf == null ? "" : cpf, HomeViewCallback.instance);
                                                // Normal exit; every path that misses a view instead
                                                // falls through to one of the throws below.
                                                return;
                                            }
                                        }
                                    }
                                }
                                break topBarViews;
                            }
                        }
                        // Content level failure, naming cartButton or fragmentContainer.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(contentView.getResources().getResourceName(contentMissingId)));
                    }
                }
                // Top bar level failure, naming content, progress, the layout toggle, toolbar or
                // toolbarLayout.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(topBarView.getResources().getResourceName(topBarMissingId)));
            }
        }
        // Root level failure, naming sideNavigationView or topBar.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the drawer menu only when categories are cached; with an empty cache the
        // existing menu stays as it is.
        if (!MixCache.categories.isEmpty()) {
            populateSideMenu();
        }
        HomeViewModel homeViewModel = getViewModel();
        // Sets the reload trigger to its current value. LiveData.setValue notifies active
        // observers even when the value is unchanged, so the trigger's observers run on every
        // resume.
        homeViewModel.getReloadTrigger().setValue(homeViewModel.getReloadTrigger().getValue());
        updateCartButton();
        // Reports this screen to analytics under the given name on each resume.
        AnalyticsTracker.instance.trackScreen("tela_ofertas", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores the request and result codes; only an IS_CRM_LOGGED extra equal to Boolean.TRUE
        // matters. A null intent, null extras, a missing key or a non-Boolean value all do
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        Object crmLogged = null;
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                crmLogged = extras.get("IS_CRM_LOGGED");
            }
        }
        if (Boolean.TRUE.equals(crmLogged)) {
            // After a CRM login, the favorites fragment is shown first, then favorites is selected
            // in the view model so its observers see the same category.
            Category category = Category.Companion.getFavorites();
            showCategoryFragment(category);
            getViewModel().selectCategory(category);
        }
    }

    public final void openCart(View view) {
        startActivity(new Intent(this, CartActivity.class));
    }

    public final void openSearchScreen(View view) {
        startActivity(new Intent(this, ProductsSearchActivity.class));
    }

    @Override
    public void savePhoneNumber(String phoneNumber) {
    }

    /**
     * Chooses the fragment from the category id: 0 means offers, and anything else, null included,
     * means sections. Each kind is looked up by its own tag so that a visible instance is reused;
     * otherwise a new one replaces whatever sits in fragmentContainer.
     */
    public final void showCategoryFragment(Category category) {
        Integer categoryId;
        if (category == null) {
            categoryId = null;
        } else {
            categoryId = category.getId();
        }
        String tag;
        ProductsFragment fragment;
        FragmentTransaction transaction;
        if (categoryId == null || categoryId.intValue() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            tag = "SECTIONS_FRAGMENT";
            Fragment existing = fragmentManager.findFragmentByTag("SECTIONS_FRAGMENT");
            Fragment sectionsFragment;
            if (existing instanceof SectionedProductsFragment) {
                sectionsFragment = (SectionedProductsFragment) existing;
            } else {
                sectionsFragment = null;
            }
            // An existing sections fragment that passes isVisible() is kept as it is. Only the
            // toolbar color is updated.
            if (sectionsFragment != null && sectionsFragment.isVisible()) {
                updateToolbarColor(category);
                return;
            }
            fragment = new SectionedProductsFragment();
            // The cart button's drag listener is rebound to the new fragment, so drops on the cart
            // go to the fragment about to be shown.
            View cartButton = (Button) content.cartButton;
            cartButton.setOnDragListener(new DragDropListener(fragment));
            // Each new fragment gets this activity's intent extras as its arguments.
            fragment.setArguments(getIntent().getExtras());
            transaction = getSupportFragmentManager().beginTransaction();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            tag = "OFFERS_FRAGMENT";
            Fragment existing = fragmentManager.findFragmentByTag("OFFERS_FRAGMENT");
            Fragment offersFragment;
            if (existing instanceof OffersFragment) {
                offersFragment = (OffersFragment) existing;
            } else {
                offersFragment = null;
            }
            // An existing offers fragment that passes isVisible() is kept. Unlike the sections
            // branch, the toolbar color is not updated here.
            if (offersFragment != null && offersFragment.isVisible()) {
                return;
            }
            fragment = new OffersFragment();
            View cartButton = (Button) content.cartButton;
            cartButton.setOnDragListener(new DragDropListener(fragment));
            fragment.setArguments(getIntent().getExtras());
            transaction = getSupportFragmentManager().beginTransaction();
        }
        // replace removes the fragments added to the container, so the tag lookup above finds at
        // most the one shown now. commit only schedules the transaction, and it must run before
        // the activity saves its state.
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        transaction.commit();
        updateToolbarColor(category);
    }

    /**
     * Flips between GRID and LIST. GRID becomes LIST and the button gets the grid icon; LIST or a
     * null mode becomes GRID with the list icon. The icon is set before the new mode is written to
     * the view model.
     */
    public final void toggleLayout(View view) {
        DisplayMode currentMode = (DisplayMode) getViewModel().getDisplayMode().getValue();
        HomeViewModel homeViewModel = getViewModel();
        DisplayMode displayMode = DisplayMode.GRID;
        if (currentMode == displayMode) {
            ((ImageButton) topBar.toogleAlternaVisualizacao).setImageResource(R.drawable.buttongrid);
            displayMode = DisplayMode.LIST;
        } else {
            ((ImageButton) topBar.toogleAlternaVisualizacao).setImageResource(R.drawable.buttonlist);
        }
        homeViewModel.getDisplayMode().setValue(displayMode);
    }

    /**
     * Rebuilds the drawer menu from scratch. menu.clear drops earlier items, so repeated calls
     * from onResume do not duplicate entries. The options section comes first, then one entry per
     * cached category.
     */
    public final void populateSideMenu() {
        Menu menu = ((NavigationView) binding.sideNavigationView).getMenu();
        menu.clear();
        SubMenu optionsMenu = menu.addSubMenu(getString(R.string.opcoes));
        int index = 0;
        // This item takes order 0, so getItem(0) on the next line returns it.
        optionsMenu.add(R.id.nav_group, 1112233, 0, R.string.sessao_mais);
        optionsMenu.getItem(0).setIcon(R.drawable.menu_icon);
        String fallbackJson = "";
        Brand brand;
        // Brand resolution follows the market lookup in onCreate, but it reads CURRENT_BRAND_V7
        // directly from the SharedPreferences file named after the package with a _preferences
        // suffix. A cached BrandCache.currentBrand is used first. An empty stored value yields
        // null, a successful parse is cached, and an exception clears the cache.
        brandLoad: {
            if (BrandCache.currentBrand == null) {
                try {
                    Context context = AppContext.getContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName()
                            + "_preferences", 0);
                    CharSequence storedBrand = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                    if ((storedBrand == null ? "" : storedBrand).length() == 0) {
                        brand = null;
                        break brandLoad;
                    }
                    Gson gson = new GsonBuilder().create();
                    String brandJson = sharedPreferences.getString("CURRENT_BRAND_V7", "");
                    brand = gson.fromJson(brandJson != null ? brandJson : fallbackJson, Brand.class);
                    BrandCache.currentBrand = brand;
                    break brandLoad;
                } catch (Exception e) {
                    BrandCache.currentBrand = null;
                }
            }
            brand = BrandCache.currentBrand;
        }
        // The chat item is added when the brand is unknown or has general chat. It takes order 1,
        // so getItem(1) addresses it; without it the options section holds a single item.
        if (brand == null || brand.getHasGeneralChat()) {
            optionsMenu.add(R.id.nav_group, 999999, 1, R.string.talk_with_us);
            optionsMenu.getItem(1).setIcon(R.drawable.ic_chat_no_text);
        }
        SubMenu categoriesMenu = menu.addSubMenu(getString(R.string.categories));
        AppContext.getPreferences().getBoolean("IS_CRM_LOGGED");
        // Each category adds an item whose id is the category id and whose order is its position
        // in MixCache.categories, so getItem(index) returns the item just added. Example: the
        // third category gets order 2 and is read back with getItem(2). Its icon starts as the
        // arrow drawable and is replaced by the heart for the favorites category or the fire icon
        // for the hot deals category.
        for (Object item : MixCache.categories) {
            Category category = (Category) item;
            categoriesMenu.add(R.id.nav_group, category.getId(), index, category.getDisplayName());
            categoriesMenu.getItem(index).setIcon(R.drawable.seta15);
            Category.Companion companion = Category.Companion;
            if (category.getId() == companion.getFavorites().getId()) {
                categoriesMenu.getItem(index).setIcon(R.drawable.ic_heart);
            }
            if (category.getId() == companion.getHotDeals().getId()) {
                categoriesMenu.getItem(index).setIcon(R.drawable.ic_fire);
            }
            index++;
        }
        // Both sections use nav_group and are made checkable with exclusive set, so within each
        // section at most one item shows as checked.
        optionsMenu.setGroupCheckable(R.id.nav_group, true, true);
        categoriesMenu.setGroupCheckable(R.id.nav_group, true, true);
    }

    /**
     * Redraws the drawer header from BrandCache's market and the current order's delivery method.
     * It only sets view contents, so it can be called again after either one changes.
     */
    public final void updateNavHeader() {
        ActivityViewBinding header = ActivityViewBinding.bind(
                ((NavigationView) binding.sideNavigationView).getHeaderView(0));
        Market market = BrandCache.getMarket();
        String cepText = "";
        String logoUrl;
        // Without a market or logo URL, Glide is given an empty string instead.
        if (market == null || (logoUrl = market.getLogoUrl()) == null) {
            logoUrl = "";
        }
        Glide.with(AppContext.getContext()).load(logoUrl).into((ImageView) header.logoImageView);
        DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // With a delivery method, the method and address rows are made visible and filled. The
        // address row shows the drive-thru text for drive-thru orders, otherwise the formatted
        // cep.
        if (deliveryMethod != null) {
            ((TextView) header.deliveryMethodTextView).setVisibility(0);
            ((TextView) header.addressTextView).setVisibility(0);
            TextView marketNameView = (TextView) header.marketNameTextView;
            Market currentMarket = BrandCache.getMarket();
            marketNameView.setText(currentMarket != null ? currentMarket.getName() : null);
            ((TextView) header.deliveryMethodTextView).setText(deliveryMethod.getDisplayName());
            String addressText;
            if (deliveryMethod.isDrivethru()) {
                addressText = getString(R.string.drivethru);
            } else {
                // A null cep leaves cepText empty, and so does a cep shorter than eight
                // characters. Otherwise a dash goes before the last four characters. Example:
                // 12345678 gives 1234-5678, and 123456789 gives 12345-6789.
                String cep = ClientAddresss.Companion.getInstance().getCep();
                if (cep != null) {
                    String formattedCep;
                    if (cep.length() < 8) {
                        formattedCep = "";
                    } else {
                        // Inserts a dash before the last four digits
                        String lastDigits = StringsKt.substring(cep, RangesKt.until(cep.length() - 4, cep.length()));
                        // start is the length minus 4, and end is the range's inclusive end plus
                        // one, which equals the length. Example: for length 8, start is 4 and end
                        // is 8.
                        IntRange range = RangesKt.until(cep.length() - 4, cep.length());
                        String replacement = "-" + lastDigits;
                        int start = range.getFirst();
                        int end = range.getEndInclusive().intValue() + 1;
                        if (end < start) {
                            throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index ("
                                    + start + ").");
                        }
                        formattedCep = new StringBuilder().append(cep, 0, start).append((CharSequence) replacement)
                                .append(cep, end, cep.length()).toString();
                    }
                    if (formattedCep != null) {
                        cepText = formattedCep;
                    }
                }
                // Formats the cep into the cep_with_value string resource, using an empty text
                // when no cep is usable.
                addressText = getString(R.string.cep_with_value, cepText);
            }
            ((TextView) header.addressTextView).setText(addressText);
            ((TextView) header.actionTextView).setText(getString(R.string.touch_to_change));
        }
        // Without a delivery method, the method and address rows get visibility 8 and the action
        // text asks for a delivery method to be chosen. This block and the one above are
        // exclusive, so exactly one of them runs.
        if (deliveryMethod == null) {
            ((TextView) header.deliveryMethodTextView).setVisibility(8);
            ((TextView) header.addressTextView).setVisibility(8);
            ((TextView) header.actionTextView).setText(getString(R.string.touch_to_select_delivery_method));
        }
    }

    /**
     * Back handling shows a confirmation dialog instead of leaving directly, and only its positive
     * button runs ExitCallback; the negative button gets a listener with no callback. Nothing
     * happens while the activity is finishing.
     */
    @Override
    public void onBackPressed() {
        final class ExitCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Clears MixCache before either branch, so the cached categories are gone whether
                // the activity goes back or the address screen opens.
                MixCache.INSTANCE.reset();
                // If this is not the task root, the stored market and the delivery method are
                // cleared before the back-press dispatch. If it is the root, AddressActivity opens
                // with flags 268468224.
                if (!ProductsActivity.this.isTaskRoot()) {
                    BrandCache.currentMarket = null;
                    try {
                        // Gson serialises null as the JSON text null, not as an empty string, so
                        // later market loads take the parse path rather than the empty-value path.
                        // Any exception while storing is ignored so that the rest of the exit
                        // still runs.
                        AppContext.getPreferences().putString("CURRENT_MARKET_V7", new GsonBuilder().create().toJson(null));
                    } catch (Exception e) {
                    }
                    CurrentOrder.Companion.getInstance().setDeliveryMethod(null);
                    // Goes through the dispatcher rather than this override. With no other
                    // callbacks enabled, its fallback performs the default back action without
                    // re-entering this method, so the dialog does not appear again.
                    ProductsActivity.this.getOnBackPressedDispatcher().onBackPressed();
                } else {
                    Intent intent = new Intent(ProductsActivity.this, AddressActivity.class);
                    intent.setFlags(268468224);
                    ProductsActivity.this.startActivity(intent);
                }
                return Unit.INSTANCE;
            }

            public ExitCallback() {
                super(0);
            }
        }
        ExitCallback exitCallback = new ExitCallback();
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Tem certeza que deseja sair?");
            builder.setMessage("");
            builder.setPositiveButton("Sim", new PaymentDialogClickListener(exitCallback, 1));
            builder.setNegativeButton("N\u00e3o", new PaymentDialogClickListener(null, 2));
            builder.create().show();
            // Runs after the dialog is shown; any exception from DrawableTintHelper is printed and
            // dropped, so the dialog stays up.
            try {
                DrawableTintHelper.apply(this, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
