/*
 * Adds a quantity of one product to the cart when invoked, unless that would exceed the product's
 * stock. invoke reads the current count from CartManager.cartItems and then takes one of two
 * paths. It either shows a stock warning toast, or it writes the new total, records the first
 * origin, sends a CRM cart view event and fires GET requests for each recommendation's tracking
 * and plain URLs. On the add path it finally tracks the add in analytics and calls onSuccess. The
 * device id sent as a header is shared through AppContext.uniqueDeviceId and is loaded or created
 * on first need.
 */
package app.cart;

import app.util.text.RequestExecutor;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import analytics.AnalyticsState;
import app.analytics.AnalyticsTracker;
import app.analytics.ToastHolder;

import android.content.Context;
import android.widget.Toast;

import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Product;

import app.config.AppContext;


import java.util.List;
import java.util.UUID;




import app.recommendation.BrandCache;
import app.recommendation.CartViewEvent;
import app.recommendation.PreferenceStore;

public final class AddToCartAction extends Lambda implements Function0 {
    public final CartManager cart;
    public final int productId;
    public final Product product;
    public final int quantity;
    public final Context context;
    public final OrderItemOrigin origin;
    /**
     * Both recommendation lists are walked the same way in invoke, and null lists and null
     * elements are skipped. The lists differ only in the response callbacks handed to
     * RequestExecutor.
     */
    public final List<ImpulseRecommendation> trackingRecommendations;
    public final List<ImpulseRecommendation> urlRecommendations;
    /**
     * May be null, and it is invoked only on the add path, never after the stock warning.
     */
    public final Function0<Unit> onSuccess;

    public AddToCartAction(CartManager cartManager, int i9, Product product, int i10, Context context, OrderItemOrigin origin, List<ImpulseRecommendation> list, List<ImpulseRecommendation> list2, Function0<Unit> function0) {
        super(0);
        this.cart = cartManager;
        this.productId = i9;
        this.product = product;
        this.quantity = i10;
        this.context = context;
        this.origin = origin;
        this.trackingRecommendations = list;
        this.urlRecommendations = list2;
        this.onSuccess = function0;
    }

    @Override
    public Object invoke() {
        Integer numValueOf;
        Pair cartEntry = this.cart.cartItems.get(Integer.valueOf(this.productId));
        // Count already in the cart. It is 0 when the product has no entry or the entry's count is
        // null; an entry holding 3 gives 3.
        int iIntValue = (cartEntry == null || (numValueOf = (Integer) cartEntry.getSecond()) == null) ? 0 : numValueOf.intValue();
        // Checks stock against the total after adding. With stock 5, 3 in the cart and quantity 3,
        // the test 5 < 6 is true, so the warning shows and the cart is untouched. With quantity 2,
        // 5 < 5 is false and the add proceeds.
        if (this.product.getStock() < this.quantity + iIntValue) {
            Context context = this.context;
            CharSequence text = context.getText(caltanor.fgl.com.cosmossupermercado.R.string.maxStockReachedWarning);
            // Any toast still tracked in ToastHolder is cancelled so warnings don't pile up, and
            // the new one is stored so the next caller can cancel it.
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            // Resets the shared AnalyticsState flag only on the add path.
            AnalyticsState.cartSyncPending = false;
            // A new Pair replaces the old entry. It holds this product object and old count plus
            // quantity, e.g. 3 + 2 = 5.
            this.cart.cartItems.put(Integer.valueOf(this.productId), new Pair<>(this.product, Integer.valueOf(iIntValue + this.quantity)));
            // Only the first non-null origin for a product is kept. Later adds with another origin
            // leave it alone, and a null origin records nothing.
            if (this.cart.origins.get(Integer.valueOf(this.productId)) == null) {
                OrderItemOrigin orderItemOrigin = this.origin;
                if (orderItemOrigin != null) {
                    this.cart.origins.put(Integer.valueOf(this.productId), orderItemOrigin);
                }
            }
            // Built after the update so the event carries the new quantity. It is sent only when
            // the brand has the CRM module.
            CartViewEvent cartViewEvent = new CartViewEvent(this.cart.getProducts());
            if (BrandCache.hasModule(Module.CRM)) {
                cartViewEvent.send();
            }
            List<ImpulseRecommendation> list = this.trackingRecommendations;
            if (list != null) {
                for (ImpulseRecommendation impulseRecommendation : list) {
                    if (impulseRecommendation != null) {
                        String trackingUrl = impulseRecommendation.getTrackingUrl();
                        if (trackingUrl != null) {
                            // Each tracking URL is fetched with the device id in an x-user-id
                            // header, while the plain URL below is fetched without it.
                            Request trackingRequest = FuelKt.httpGet(trackingUrl, null);
                            // The shared id is read from preferences while it is unset. If the
                            // stored value is empty, a random UUID is created and saved, so
                            // ClientData.toRequestMap reports the same id as visitor_identifier.
                            if (AppContext.uniqueDeviceId == null) {
                                AppContext.uniqueDeviceId = AppContext.getPreferences().getString("UNIQUE_DEVICE_ID");
                                if (AppContext.uniqueDeviceId.length() == 0) {
                                    // No stored device id yet: create one and persist it
                                    AppContext.uniqueDeviceId = UUID.randomUUID().toString();
                                    PreferenceStore preferences = AppContext.getPreferences();
                                    String storedId = AppContext.uniqueDeviceId;
                                    preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
                                }
                            }
                            String deviceId = AppContext.uniqueDeviceId;
                            if (deviceId == null) {
                                // Keeps the header value non-null.
                                deviceId = "";
                            }
                            Request httpRequestAddHeader = trackingRequest.header("x-user-id", deviceId);
                            if (httpRequestAddHeader != null) {
                                // The response callback only null-checks its three arguments, so
                                // the request's outcome never touches the cart.
                                RequestExecutor.enqueueBytes(httpRequestAddHeader, ImpulseTrackingUserHeaderSetter.INSTANCE);
                            }
                        }
                    }
                    if (impulseRecommendation != null) {
                        String url = impulseRecommendation.getUrl();
                        if (url != null) {
                            RequestExecutor.enqueueBytes(FuelKt.httpGet(url, null), ImpulseRecommendationUrlCaller.INSTANCE);
                        }
                    }
                }
            }
            List<ImpulseRecommendation> list2 = this.urlRecommendations;
            if (list2 != null) {
                // Same handling as the list above, with the list-specific callbacks.
                for (ImpulseRecommendation impulseRecommendation2 : list2) {
                    if (impulseRecommendation2 != null) {
                        String trackingUrl2 = impulseRecommendation2.getTrackingUrl();
                        if (trackingUrl2 != null) {
                            Request trackingRequest2 = FuelKt.httpGet(trackingUrl2, null);
                            if (AppContext.uniqueDeviceId == null) {
                                AppContext.uniqueDeviceId = AppContext.getPreferences().getString("UNIQUE_DEVICE_ID");
                                if (AppContext.uniqueDeviceId.length() == 0) {
                                    // No stored device id yet: create one and persist it
                                    AppContext.uniqueDeviceId = UUID.randomUUID().toString();
                                    PreferenceStore preferences = AppContext.getPreferences();
                                    String storedId = AppContext.uniqueDeviceId;
                                    preferences.putString("UNIQUE_DEVICE_ID", storedId == null ? "" : storedId);
                                }
                            }
                            String deviceId2 = AppContext.uniqueDeviceId;
                            if (deviceId2 == null) {
                                deviceId2 = "";
                            }
                            Request httpRequestAddHeader2 = trackingRequest2.header("x-user-id", deviceId2);
                            if (httpRequestAddHeader2 != null) {
                                RequestExecutor.enqueueBytes(httpRequestAddHeader2, ImpulseListTrackingUserHeaderSetter.INSTANCE);
                            }
                        }
                    }
                    if (impulseRecommendation2 != null) {
                        String url2 = impulseRecommendation2.getUrl();
                        if (url2 != null) {
                            RequestExecutor.enqueueBytes(FuelKt.httpGet(url2, null), ImpulseListUrlCaller.INSTANCE);
                        }
                    }
                }
            }
            // Analytics and onSuccess run after every request has been handed to RequestExecutor.
            AnalyticsTracker.instance.trackAddToCart(this.context, this.product, this.origin);
            Function0<Unit> function0 = this.onSuccess;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
