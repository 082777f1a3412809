package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

import java.util.Comparator;
import java.util.List;

import api.OrderApi;
import app.config.AppContext;
import app.network.ApiClientHolder;
import app.recommendation.BrandCache;
import app.recommendation.MixCache;
import app.recommendation.RecommendationRequest;
import com.caltanor.core.model.brand.Module;
import app.viewmodel.OrderViewModel;
import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.model.Market;
import app.recommendation.MixDescriptionComparator;
import app.recommendation.MixDescriptionComparator2;
import app.recommendation.MixPriceAscComparator;
import app.recommendation.MixPriceDescComparator;
import app.recommendation.SortOrder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.adapter.DisplayMode;

/**
 * State of the home screen. ProductsActivity and every product fragment it hosts share one
 * instance, scoped to the activity: the selected category, the list mode, and the mixes loaded
 * for the category (or for one of its sections).
 */
public final class HomeViewModel extends OrderViewModel {
    /**
     * Change signal of the home-view loads. Shared by every instance, so the home-view callback
     * can post here without holding a screen. The posted value is only a signal: readers take the
     * categories from MixCache.categories.
     */
    public static final Lazy<MutableLiveData<Object>> updates = LazyKt.lazy(new LiveDataFactory(null));
    /**
     * Becomes true once the stored cart has been restored (its recommended products loaded, or
     * found empty). Shared like updates.
     */
    public static final Lazy<MutableLiveData<Boolean>> cartLoaded = LazyKt.lazy(new LiveDataFactory(Boolean.FALSE));

    // The selected category: the home starts on "Todos" (id 0, the offers page) until another is
    // picked.
    private final MutableLiveData<Category> category = new MutableLiveData<>(Category.getDefault());
    // Grid or list rows, switched by the activity's layout toggle.
    private final MutableLiveData<DisplayMode> displayMode = new MutableLiveData<>(DisplayMode.GRID);
    // Re-set to its own value on every resume of the activity. Fragments observe it to redraw.
    private final MutableLiveData<Boolean> reloadTrigger = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<List<Mix>> products = new MutableLiveData<>(EmptyList.INSTANCE);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<String> errors = new MutableLiveData<>();
    // The section (a subcategory of the selected category) whose mixes are shown. null shows the
    // whole category.
    private final MutableLiveData<Category> selectedSection = new MutableLiveData<>();
    // The offers page's chosen category tab, whose subcategories are the second tab row.
    private final MutableLiveData<Category> tabCategory = new MutableLiveData<>();
    private final MutableLiveData<List<Banner>> banners = new MutableLiveData<>(EmptyList.INSTANCE);
    // The last placed order, for its Pix payment panel. null until it is loaded.
    private final MutableLiveData<OrderShowResponse> pendingPayment = new MutableLiveData<>();
    // True while the offers page fetches the subcategories of its category.
    private final MutableLiveData<Boolean> subcategoriesLoading = new MutableLiveData<>(Boolean.FALSE);
    // The mixes as the server sent them, before sorting.
    private List<Mix> loadedMixes = EmptyList.INSTANCE;
    // null keeps the server order.
    public SortOrder sortOrder;
    // The callback of the latest mix load; only its answer ends the loading state.
    private volatile MixesLoaded pendingLoad;

    // Selects the first cached category when a home-view load arrives and none is selected yet.
    private final Observer<Object> updatesObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object value) {
            Category current = category.getValue();
            if ((current == null || current.getId() == Category.ALL_ID) && !MixCache.categories.isEmpty()) {
                selectCategory(MixCache.categories.get(0));
            }
        }
    };

    public HomeViewModel() {
        updates.getValue().observeForever(updatesObserver);
    }

    @Override
    protected void onCleared() {
        updates.getValue().removeObserver(updatesObserver);
    }

    public final MutableLiveData<Category> getCategory() {
        return category;
    }

    /**
     * Same stream as getCategory(), under the name the drop and fragment code uses.
     */
    public final MutableLiveData<Category> getSelectedCategory() {
        return category;
    }

    public final MutableLiveData<DisplayMode> getDisplayMode() {
        return displayMode;
    }

    public final MutableLiveData<Boolean> getReloadTrigger() {
        return reloadTrigger;
    }

    public final MutableLiveData<List<Mix>> getProducts() {
        return products;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<String> getErrors() {
        return errors;
    }

    public final MutableLiveData<Category> getSelectedSection() {
        return selectedSection;
    }

    /**
     * The category whose subcategories are the tabs: the offers page's chosen category tab.
     */
    public final MutableLiveData<Category> getParentCategory() {
        return tabCategory;
    }

    /**
     * Same stream as getSelectedSection(), under the name the subcategory tabs use.
     */
    public final MutableLiveData<Category> getSelectedSubcategoryLiveData() {
        return selectedSection;
    }

    /**
     * A subcategory tab was chosen; null ("Todos") shows the whole category tab.
     */
    public final void setSelectedSubcategory(Category subcategory) {
        selectSection(subcategory != null ? subcategory : tabCategory.getValue());
    }

    public final MutableLiveData<List<Banner>> getBanners() {
        return banners;
    }

    public final MutableLiveData<OrderShowResponse> getPendingPayment() {
        return pendingPayment;
    }

    public final MutableLiveData<Boolean> getSubcategoriesLoading() {
        return subcategoriesLoading;
    }

    /** The selected subcategory of the offers page (same stream as getSelectedSection()). */
    public final MutableLiveData<Category> getSelectedCategoryLiveData() {
        return selectedSection;
    }

    /** A category tab of the offers page was chosen. */
    public final void setSelectedCategory(Category subcategory) {
        tabCategory.setValue(subcategory);
        selectSection(subcategory);
    }

    /**
     * Shows filter's products only; an empty filter (a refused age-restricted category) shows
     * none.
     */
    public final void setCategoryFilter(Category filter) {
        selectedSection.setValue(filter);
        loadedMixes = EmptyList.INSTANCE;
        products.setValue(EmptyList.INSTANCE);
    }

    /** Same as setSelectedCategory, under the name the offers page's observers use. */
    public final void selectSubcategory(Category subcategory) {
        setSelectedCategory(subcategory);
    }

    /**
     * The last placed order (LAST_ORDER_ID_V2) for the home's panel: its Pix payment and its
     * capture-up offer. Nothing is asked when no order was placed from this device.
     */
    public final void loadLastOrder() {
        int orderId = AppContext.getPreferences().getInt("LAST_ORDER_ID_V2");
        if (orderId == 0) {
            return;
        }
        OrderApi api = ApiClientHolder.getOrderApi();
        api.showOrder(orderId, new ResultPoster(pendingPayment));
        api.fetchCaptureUp(orderId, new ResultPoster(getCaptureUp()));
    }

    /** The current market's banners. */
    public final void loadBanners() {
        Market market = BrandCache.getMarket();
        if (market != null) {
            ApiClientHolder.getOrderApi().fetchBanners(market.getId(), new ResultPoster(banners));
        }
    }

    /**
     * The current list mode; GRID when none is stored.
     */
    public final DisplayMode currentDisplayMode() {
        DisplayMode mode = displayMode.getValue();
        return mode != null ? mode : DisplayMode.GRID;
    }

    /**
     * Makes category the selected one, clears the section and loads its mixes. null only clears
     * the selection.
     */
    public final void selectCategory(Category category) {
        this.category.setValue(category);
        selectedSection.setValue(null);
        if (category != null) {
            loadMixes(category);
        }
    }

    /**
     * Shows one section of the selected category; null goes back to the whole category.
     */
    public final void selectSection(Category section) {
        selectedSection.setValue(section);
        Category target = section != null ? section : category.getValue();
        if (target != null) {
            loadMixes(target);
        }
    }

    /**
     * Keeps the order for the next loads too, and re-sorts the mixes already shown.
     */
    public final void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
        products.setValue(sorted(loadedMixes));
    }

    // Fetches through MixCache, which caches the mixes under the section id and hands back the
    // current section's mixes.
    private void loadMixes(Category target) {
        // A new load clears the last error, so screens created later do not show it again.
        errors.setValue(null);
        loading.setValue(Boolean.TRUE);
        MixCache.currentSectionId = target.getId();
        MixesLoaded loaded = new MixesLoaded(this, target);
        pendingLoad = loaded;
        Function2 onResult = loaded;
        // On the offers page (category 0, any of its tabs) of a brand with the recommendation
        // service (the ADS or CRM module, as in the product detail), the "home" page's recommended
        // products come first (RecommendationRequest → RecommendationCallback → MixFilterCallback,
        // which keeps them under section 0 and pendingRecommendations, as DragDropListener reads them
        // for category 0).
        Category page = category.getValue();
        if (page != null && page.getId() == Category.ALL_ID
                && (BrandCache.hasModule(Module.ADS) || BrandCache.hasModule(Module.CRM))) {
            onResult = new RecommendationRequest(target.getName(), onResult);
        }
        MixCache.fetchMixes$default(MixCache.instance, target.getName(), null, target.getId(), onResult, 2);
    }

    private List<Mix> sorted(List<Mix> mixes) {
        Comparator<Mix> comparator;
        if (sortOrder == null) {
            return mixes;
        }
        switch (sortOrder) {
            case ALPHABETICALLY_ASC:
                comparator = new MixDescriptionComparator<>();
                break;
            case ALPHABETICALLY_DESC:
                comparator = new MixDescriptionComparator2<>();
                break;
            case PRICE_ASC:
                comparator = new MixPriceAscComparator<>();
                break;
            default:
                comparator = new MixPriceDescComparator<>();
                break;
        }
        return CollectionsKt.sortedWith(mixes, comparator);
    }

    /**
     * Result of a mix load: the current section's mixes and an error message, null on success.
     * Values are posted, since the request may answer off the main thread. The answer for a
     * section that is no longer shown (another tab, or an age-restricted one refused) is dropped.
     */
    public static final class MixesLoaded extends Lambda implements Function2 {
        public final HomeViewModel model;
        public final Category target;

        public MixesLoaded(HomeViewModel model, Category target) {
            super(2);
            this.model = model;
            this.target = target;
        }

        @Override
        public Object invoke(Object mixesArg, Object errorArg) {
            List<Mix> mixes = (List<Mix>) mixesArg;
            String error = (String) errorArg;
            if (model.pendingLoad == this) {
                model.loading.postValue(Boolean.FALSE);
            }
            Category shown = model.selectedSection.getValue() != null ? model.selectedSection.getValue() : model.category.getValue();
            if (shown == null || shown.getId() != target.getId()) {
                return Unit.INSTANCE;
            }
            // The recommendation steps hand on the mixes with a message ("No recommendation",
            // "Impulse error", ...) when they add nothing: the mixes are shown all the same.
            if (error != null && (mixes == null || mixes.isEmpty())) {
                model.errors.postValue(error);
            } else {
                model.loadedMixes = mixes != null ? mixes : EmptyList.INSTANCE;
                model.products.postValue(model.sorted(model.loadedMixes));
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Posts a request's result to a stream; a failed request posts nothing.
     */
    public static final class ResultPoster extends Lambda implements Function2 {
        public final MutableLiveData target;

        public ResultPoster(MutableLiveData target) {
            super(2);
            this.target = target;
        }

        @Override
        public Object invoke(Object value, Object error) {
            if (error == null && value != null) {
                target.postValue(value);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Creates a shared stream holding initial, or no value when initial is null.
     */
    public static final class LiveDataFactory extends Lambda implements Function0 {
        public final Object initial;

        public LiveDataFactory(Object initial) {
            super(0);
            this.initial = initial;
        }

        @Override
        public Object invoke() {
            return initial == null ? new MutableLiveData<>() : new MutableLiveData<>(initial);
        }
    }
}
