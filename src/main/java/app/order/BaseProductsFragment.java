package app.order;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import fragments.ProductsFragment;
import viewmodel.HomeViewModel;

/**
 * Base of the category screens (SectionedProductsFragment, UnsectionedProductsFragment). Their
 * streams are drawn by the state observers: OrderStateObserver for the sectioned page (list,
 * banners, capture-up and Pix panels), ProductsStateObserver for the offers page (list and
 * subcategory tabs). kind: 0 loading, 1 mixes, 2 display mode, 3 capture-up (sectioned) or
 * category (offers), 4 banners, 5 the last order.
 */
public abstract class BaseProductsFragment extends ProductsFragment {

    /** The same activity-scoped view model as getViewModel(). */
    public final HomeViewModel getOrderViewModel() {
        return getViewModel();
    }

    public Observer<Object> stateObserver(int kind) {
        if (this instanceof SectionedProductsFragment) {
            return new OrderStateObserver((SectionedProductsFragment) this, kind);
        }
        return new ProductsStateObserver((UnsectionedProductsFragment) this, kind);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomeViewModel model = getViewModel();
        model.getDisplayMode().observe(getViewLifecycleOwner(), stateObserver(2));
        if (this instanceof SectionedProductsFragment) {
            model.getCaptureUp().observe(getViewLifecycleOwner(), stateObserver(3));
            model.loadLastOrder();
            model.loadBanners();
        } else {
            model.getCategory().observe(getViewLifecycleOwner(), stateObserver(3));
        }
    }

    // The offers page's adapter keeps the list it was built from, so each load refills that list.
    private final List<Mix> shownMixes = new ArrayList<>();

    @Override
    public void showProducts(List<Mix> mixes) {
        if (mixes != null) {
            shownMixes.clear();
            shownMixes.addAll(mixes);
            stateObserver(1).onChanged(shownMixes);
        }
    }

    @Override
    public void showAcceptingProducts() {
        stateObserver(0).onChanged(Boolean.TRUE);
    }

    @Override
    public void hideAcceptingProducts() {
        stateObserver(0).onChanged(Boolean.FALSE);
    }

    /**
     * The sectioned page shows its sections as header rows of the list (its tab layout holds the
     * banner dots), so a selected section changes nothing here.
     */
    public void showSectionTabs(Category section) {
    }

    public void showBanners(List<Banner> banners) {
        if (banners != null) {
            stateObserver(4).onChanged(banners);
        }
    }

    /** The last placed order, for its Pix payment panel; null until it is loaded. */
    public void showPendingPayment(OrderShowResponse order) {
        if (order != null) {
            stateObserver(5).onChanged(order);
        }
    }

    /** A tap on a product card: the mix's products in the detail screen, from the tapped one. */
    public void addMixToCart(Mix mix, int position) {
        Category category = getViewModel().getCategory().getValue();
        openMix(mix, position, category != null ? category : Category.Companion.defaultCategory());
    }

    /** The add buttons of a product card: one more unit in the cart. */
    public void handleProductSelected(Product product) {
        addProduct(product);
    }

    /** The remove button of a product card: one unit less in the cart. */
    public void openProduct(Product product) {
        CartManager.Companion.getInstance().removeProduct(product);
        new CartUpdatedAction(this).invoke();
    }
}
