/*
 * Runnable that refreshes a cart screen after a product's quantity changes, for either
 * CartActivity or OrderEditingCheckoutActivity. Which one is decided by the constructor used. Both
 * branches read the shared CartManager instance, update a price label and its accessibility
 * description, then update the list. If the product is still found in the cart, only its row at
 * position is rebound. If it is not found, the whole list is refreshed, and with no adapter
 * attached the list is left alone.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;

import caltanor.fgl.com.cosmossupermercado.R;
import app.cart.CartManager;
import app.databinding.order.OfferItemBinding;
import app.databinding.order.ProgressBinding;
import pricing.PriceFormatter;

public final class ProductCountUpdater implements Runnable {

    /**
     * Set only by the constructors: 0 for CartActivity and 1 for OrderEditingCheckoutActivity.
     * run() treats every non-zero value as the checkout case.
     */
    public final int type;
    /**
     * Held as Object and cast in run() according to type, so type and the actual class must match.
     */
    public final Object activity;
    public final Product product;
    /**
     * Adapter position of the product's row, used to rebind only that row.
     */
    public final int position;

    public ProductCountUpdater(CartActivity activity, Product product, int position) {
        this.type = 0;
        this.activity = activity;
        this.product = product;
        this.position = position;
    }

    public ProductCountUpdater(Product product, OrderEditingCheckoutActivity activity, int position) {
        this.type = 1;
        this.product = product;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CartActivity cartActivity = (CartActivity) activity;
                Intrinsics.checkNotNullParameter(cartActivity, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                CartManager.CartManagerHolder cartManagerHolder = CartManager.Companion;
                // An empty cart shows loadingContainer (0 is VISIBLE); a cart with items hides it
                // with 8 (GONE).
                if (cartManagerHolder.getInstance().getItemCount() == 0) {
                    ProgressBinding progressBinding2 = cartActivity.binding;
                    if (progressBinding2 != null) {
                        progressBinding2.loadingContainer.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ProgressBinding progressBinding3 = cartActivity.binding;
                    if (progressBinding3 != null) {
                        progressBinding3.loadingContainer.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The header button shows the cart total formatted by PriceFormatter. getTotal is
                // read again for the description below, so both use the value current at that
                // moment.
                ProgressBinding progressBinding4 = cartActivity.binding;
                if (progressBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) progressBinding4.headerButton).setText(PriceFormatter.format(Double.valueOf(cartManagerHolder.getInstance().getTotal())));
                // The accessibility text wraps the same formatted total in the
                // acessibilidadeCarrinhoTotal string, so screen readers announce the amount.
                ProgressBinding progressBinding5 = cartActivity.binding;
                if (progressBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) progressBinding5.headerButton).setContentDescription(cartActivity.getResources().getString(R.string.acessibilidadeCarrinhoTotal, PriceFormatter.format(Double.valueOf(cartManagerHolder.getInstance().getTotal()))));
                // unit stays null unless a single-row update actually happened, and that result
                // decides whether the fallback below runs.
                Unit unit = null;
                // findItem by product id shows whether the product is still in the cart after the
                // change.
                if (cartManagerHolder.getInstance().findItem(product.getId()) != null) {
                    ProgressBinding progressBinding6 = cartActivity.binding;
                    if (progressBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = ((RecyclerView) progressBinding6.list).getAdapter();
                    if (adapter != null) {
                        // A range of one item starting at position rebinds only this product's
                        // row.
                        adapter.notifyItemRangeChanged(position, 1);
                        unit = Unit.INSTANCE;
                    }
                }
                // Reached when the product is no longer found or the list has no adapter. With no
                // adapter, the second lookup also finds none and nothing is refreshed.
                if (unit == null) {
                    ProgressBinding progressBinding7 = cartActivity.binding;
                    if (progressBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter2 = ((RecyclerView) progressBinding7.list).getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                OrderEditingCheckoutActivity checkoutActivity = (OrderEditingCheckoutActivity) activity;
                Intrinsics.checkNotNullParameter(product, "$product");
                Intrinsics.checkNotNullParameter(checkoutActivity, "this$0");
                CartManager.CartManagerHolder cartManagerHolder2 = CartManager.Companion;
                // currentOrder is a static field on CartManager. When it is null, the price labels
                // stay unchanged and only the list is updated.
                Order order = CartManager.currentOrder;
                if (order != null) {
                    double totalCart = cartManagerHolder2.getInstance().getTotal();
                    // The checkout total is built as cart total, plus delivery tax, plus service
                    // tax, plus custom bag value, minus total discounts.
                    double totalCart2 = order.getDeliveryTax() + totalCart;
                    double totalCart3 = order.getServiceTax() + totalCart2;
                    // Example: 100.00 cart, 8.00 delivery, 2.00 service, 1.50 bags and 5.00
                    // discounts give 106.50 for the tabs label.
                    double totalCart5 = order.getCustomBagValueTotal() + totalCart3 - order.getTotalDiscounts();
                    // progressBar shows the order's stored getTotalPrice, while tabs shows the
                    // recomputed total, so the two labels can show different amounts.
                    OfferItemBinding offerItemBinding = checkoutActivity.binding;
                    if (offerItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) offerItemBinding.progressBar).setText(PriceFormatter.format(Double.valueOf(order.getTotalPrice())));
                    OfferItemBinding offerItemBinding2 = checkoutActivity.binding;
                    if (offerItemBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) offerItemBinding2.tabs).setText(PriceFormatter.format(Double.valueOf(totalCart5)));
                    OfferItemBinding offerItemBinding3 = checkoutActivity.binding;
                    if (offerItemBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) offerItemBinding3.tabs).setContentDescription(checkoutActivity.getString(R.string.acessibilidadeCarrinhoTotal, PriceFormatter.format(Double.valueOf(totalCart5))));
                }
                Unit productPos = null;
                // Same rule as the cart branch (rebind one row or refresh everything), applied to
                // the relativeContainer list.
                if (cartManagerHolder2.getInstance().findItem(product.getId()) != null) {
                    OfferItemBinding offerItemBinding4 = checkoutActivity.binding;
                    if (offerItemBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter3 = ((RecyclerView) offerItemBinding4.relativeContainer).getAdapter();
                    if (adapter3 != null) {
                        adapter3.notifyItemRangeChanged(position, 1);
                        productPos = Unit.INSTANCE;
                    }
                }
                if (productPos == null) {
                    OfferItemBinding offerItemBinding5 = checkoutActivity.binding;
                    if (offerItemBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter4 = ((RecyclerView) offerItemBinding5.relativeContainer).getAdapter();
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
