/*
 * Accepts products dropped by drag and drop on five different screens and adds them to that
 * screen's cart or order. Each constructor stores the screen in target together with a kind code,
 * and onDrag switches on kind and casts target back. On a drop it parses the product from the
 * first clip item's text. Depending on the screen, it also matches cross-sell, upsell or mix
 * recommendations, fires their tracking and click requests, records an analytics event and redraws
 * the view. Other drag actions only signal interest.
 */
package app.ui.callbacks;

import android.view.DragEvent;
import android.view.View;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.analytics.AnalyticsTracker;
import app.cart.CartManager;
import app.checkout.CheckoutFragment;
import app.checkout.BannerInfoDialog;
import app.config.AppContext;
import app.order.ImpulseClickCallback;
import app.order.ImpulseTrackingCallback;
import app.order.OrderFragment;
import app.order.PendingClickCallback;
import app.order.PendingTrackingCallback;
import app.recommendation.MixCache;
import app.recommendation.PreferenceStore;
import app.util.text.HttpClient;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type covers all five screens; kind picks the onDrag branch and the matching cast of
 * target.
 */
public final class DragDropListener implements View.OnDragListener {
    /**
     * Codes: 0 product detail, 1 product search, 2 order, 3 banner dialog, 4 checkout.
     */
    public final int kind;
    /**
     * Held as Object because the screens share no common type here. Each branch casts it to the
     * type its kind implies, so kind and target must stay paired as the constructors set them.
     */
    public final Object target;

    /**
     * Each constructor fixes the kind for its screen type, so overload resolution on the argument
     * type selects the behaviour.
     */
    public DragDropListener(ProductDetailActivity target) {
        kind = 0;
        this.target = target;
    }

    public DragDropListener(ProductsSearchActivity target) {
        kind = 1;
        this.target = target;
    }

    public DragDropListener(OrderFragment target) {
        kind = 2;
        this.target = target;
    }

    /**
     * Checkout gets 4 even though it is declared before the banner constructor. onDrag handles it
     * in the default branch, not in a case 4.
     */
    public DragDropListener(CheckoutFragment target) {
        kind = 4;
        this.target = target;
    }

    public DragDropListener(BannerInfoDialog target) {
        kind = 3;
        this.target = target;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch (kind) {
            case 0: {
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) target;
                Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                switch (event.getAction()) {
                    case 3: {
                        // The dragged item carries the product as text in its first clip item, and
                        // parseProduct rebuilds the Product from it. DragEvent only provides clip
                        // data on a drop, which is why this read happens solely in case 3.
                        CharSequence text = event.getClipData().getItemAt(0).getText();
                        Product product = Product.Companion.parseProduct(text.toString());
                        ImpulseRecommendation impulseRecommendation = null;
                        ImpulseRecommendation impulseRecommendation2 = null;
                        // Both recommendation lists may be null on this screen, and a product
                        // missing from a list leaves its match null. The first entry whose numeric
                        // product id equals the dropped product's id wins; a non-numeric id makes
                        // parseInt throw NumberFormatException.
                        if (productDetailActivity.crossSellRecommendations != null) {
                            Iterator iterator = productDetailActivity.crossSellRecommendations.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
                                    impulseRecommendation = (ImpulseRecommendation) next;
                                    break;
                                }
                            }
                        }
                        if (productDetailActivity.upsellRecommendations != null) {
                            Iterator it = productDetailActivity.upsellRecommendations.iterator();
                            while (it.hasNext()) {
                                Object next2 = it.next();
                                if (Integer.parseInt(((ImpulseRecommendation) next2).getProductId()) == product.getProductId()) {
                                    impulseRecommendation2 = (ImpulseRecommendation) next2;
                                    break;
                                }
                            }
                        }
                        // The list always has two slots, cross-sell first and upsell second, and
                        // either can be null.
                        List list = CollectionsKt.listOf(
                                new ImpulseRecommendation[]{impulseRecommendation, impulseRecommendation2});
                        // The product is added with origin SEE_MORE, and ProductDetailRefresher is
                        // handed the view and the activity. Unlike the other branches, this one
                        // does not call invalidate or track analytics itself.
                        CartManager.addProduct(CartManager.Companion.getInstance(), product, productDetailActivity,
                                OrderItemOrigin.SEE_MORE, 0, list, null,
                                new ProductDetailRefresher(view, productDetailActivity), 40);
                        return true;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            }
            case 1: {
                ProductsSearchActivity productsSearchActivity = (ProductsSearchActivity) target;
                Intrinsics.checkNotNullParameter(productsSearchActivity, "this$0");
                switch (event.getAction()) {
                    case 3: {
                        CharSequence charSequence = event.getClipData().getItemAt(0).getText();
                        Product product = Product.Companion.parseProduct(charSequence.toString());
                        // The search screen does no recommendation matching: it adds the product,
                        // records the analytics event and redraws the drop target.
                        productsSearchActivity.addProductToCart(product);
                        AnalyticsTracker.instance.track(productsSearchActivity, product);
                        view.invalidate();
                        return true;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            }
            case 2: {
                OrderFragment orderFragment = (OrderFragment) target;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                switch (event.getAction()) {
                    case 3: {
                        CharSequence text = event.getClipData().getItemAt(0).getText();
                        Product product = Product.Companion.parseProduct(text.toString());
                        // The selected category decides which recommendation cache is consulted:
                        // id -5 uses the impulse recommendations and id 0 the pending ones. Any
                        // other id, or no selection, skips tracking and goes straight to adding
                        // the product.
                        Category category = (Category) orderFragment.getViewModel().getSelectedCategory().getValue();
                        if (category != null && category.getId() == -5) {
                            ImpulseRecommendation recommendation = null;
                            // The cache is cast to ArrayList, so it must hold one. The lookup
                            // stops at the first product id match.
                            Iterator iterator = ((ArrayList) MixCache.impulseRecommendations).iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
                                    recommendation = (ImpulseRecommendation) next;
                                    break;
                                }
                            }
                            // With a match, up to two requests fire: first the tracking URL,
                            // tagged with the device id header, then the plain click URL. A null
                            // URL skips just that request.
                            if (recommendation != null) {
                                String trackingUrl = recommendation.getTrackingUrl();
                                if (trackingUrl != null) {
                                    Request request = FuelKt.httpGet(trackingUrl, null);
                                    // Load the stored device id, creating and persisting one when none exists yet
                                    if (AppContext.deviceId == null) {
                                        AppContext.deviceId = AppContext.preferences().getString("UNIQUE_DEVICE_ID");
                                        // An empty stored value means no id was saved yet. The new
                                        // random UUID is persisted so the same id is reused later
                                        // instead of a fresh one.
                                        if (AppContext.deviceId.length() == 0) {
                                            AppContext.deviceId = UUID.randomUUID().toString();
                                            PreferenceStore preferences = AppContext.preferences();
                                            String storedId = AppContext.deviceId;
                                            preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
                                        }
                                    }
                                    String deviceId = AppContext.deviceId;
                                    // The header falls back to an empty string when no id is set.
                                    Request withHeader = request.header("x-user-id", deviceId == null ? "" : deviceId);
                                    if (withHeader != null) {
                                        // The response goes to ImpulseTrackingCallback; the
                                        // pending branch below uses the Pending callbacks instead.
                                        HttpClient.send(withHeader, ImpulseTrackingCallback.INSTANCE);
                                    }
                                }
                            }
                            if (recommendation != null) {
                                String url = recommendation.getUrl();
                                if (url != null) {
                                    HttpClient.send(FuelKt.httpGet(url, null), ImpulseClickCallback.INSTANCE);
                                }
                            }
                        }
                        // Same flow as above, but over MixCache.pendingRecommendations and with
                        // the pending tracking and click callbacks. The two category checks are
                        // separate ifs, but a category has one id, so at most one of them runs.
                        if (category != null && category.getId() == 0) {
                            ImpulseRecommendation recommendation = null;
                            Iterator iterator = ((ArrayList) MixCache.pendingRecommendations).iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
                                    recommendation = (ImpulseRecommendation) next;
                                    break;
                                }
                            }
                            if (recommendation != null) {
                                String trackingUrl = recommendation.getTrackingUrl();
                                if (trackingUrl != null) {
                                    Request request = FuelKt.httpGet(trackingUrl, null);
                                    // Load the stored device id, creating and persisting one when none exists yet
                                    if (AppContext.deviceId == null) {
                                        AppContext.deviceId = AppContext.preferences().getString("UNIQUE_DEVICE_ID");
                                        if (AppContext.deviceId.length() == 0) {
                                            AppContext.deviceId = UUID.randomUUID().toString();
                                            PreferenceStore preferences = AppContext.preferences();
                                            String storedId = AppContext.deviceId;
                                            preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
                                        }
                                    }
                                    String deviceId = AppContext.deviceId;
                                    Request withHeader = request.header("x-user-id", deviceId != null ? deviceId : "");
                                    if (withHeader != null) {
                                        HttpClient.send(withHeader, PendingTrackingCallback.INSTANCE);
                                    }
                                }
                            }
                            if (recommendation != null) {
                                String url = recommendation.getUrl();
                                if (url != null) {
                                    HttpClient.send(FuelKt.httpGet(url, null), PendingClickCallback.INSTANCE);
                                }
                            }
                        }
                        // The product is added for every category, whether or not a recommendation
                        // matched.
                        orderFragment.addProduct(product);
                        AnalyticsTracker.instance.track(orderFragment.getActivityContext(), product);
                        view.invalidate();
                        return true;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            }
            case 3: {
                BannerInfoDialog bannerInfoDialog = (BannerInfoDialog) target;
                Intrinsics.checkNotNullParameter(bannerInfoDialog, "this$0");
                switch (event.getAction()) {
                    case 3: {
                        CharSequence charSequence = event.getClipData().getItemAt(0).getText();
                        // The banner dialog only adds the parsed product and redraws; no analytics
                        // event is recorded here.
                        bannerInfoDialog.addProduct(Product.Companion.parseProduct(charSequence.toString()));
                        view.invalidate();
                        return true;
                    }
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            }
            default: {
                // Only the checkout constructor sets kind 4, which lands here.
                CheckoutFragment checkoutFragment = (CheckoutFragment) target;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                switch (event.getAction()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    case 3: {
                        CharSequence text = event.getClipData().getItemAt(0).getText();
                        Product product = Product.Companion.parseProduct(text.toString());
                        ImpulseRecommendation impulseRecommendation2 = null;
                        ImpulseRecommendation impulseRecommendation5 = null;
                        // Unlike the detail screen, both lists are iterated without a null check,
                        // so crossSellItems and upsellItems must be non-null when a drop arrives.
                        Iterator<ImpulseRecommendation> crossSellIterator = checkoutFragment.crossSellItems.iterator();
                        while (crossSellIterator.hasNext()) {
                            Object next = crossSellIterator.next();
                            if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
                                impulseRecommendation2 = (ImpulseRecommendation) next;
                                break;
                            }
                        }
                        Iterator<ImpulseRecommendation> upsellIterator = checkoutFragment.upsellItems.iterator();
                        while (upsellIterator.hasNext()) {
                            Object next = upsellIterator.next();
                            if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
                                impulseRecommendation5 = (ImpulseRecommendation) next;
                                break;
                            }
                        }
                        // The cross-sell and upsell matches are passed separately, and either may
                        // be null.
                        checkoutFragment.addProduct(product, impulseRecommendation2, impulseRecommendation5);
                        AnalyticsTracker.instance.track(checkoutFragment.getActivityContext(), product);
                        view.invalidate();
                        return true;
                    }
                    default:
                        return false;
                }
            }
        }
    }
}
