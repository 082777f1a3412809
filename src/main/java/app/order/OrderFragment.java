package app.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Product;

import app.cart.CartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import viewmodel.HomeViewModel;

/**
 * Base of every fragment ProductsActivity shows in its container. It is the drop target behind
 * the cart button (DragDropListener kind 2) and reads the activity's HomeViewModel.
 */
public abstract class OrderFragment extends Fragment {

    /**
     * The activity-scoped view model, the same instance ProductsActivity.getViewModel() returns.
     */
    public final HomeViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    public final FragmentActivity getActivityContext() {
        return requireActivity();
    }

    /**
     * Redraws the product list, for example after the cart amounts changed.
     */
    public abstract void refreshAdapter();

    /**
     * Adds one unit of product to the cart, then redraws the list and the host's cart total.
     */
    public void addProduct(Product product) {
        CartManager.addProduct(CartManager.Companion.getInstance(), product, requireActivity(), null, 0, null, null,
                new CartUpdatedAction(this), 56);
    }

    /**
     * Runs once the cart accepted the product.
     */
    public static final class CartUpdatedAction extends Lambda implements Function0 {
        public final OrderFragment fragment;

        public CartUpdatedAction(OrderFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // The fragment may have left its activity while the cart was busy.
            if (fragment.isAdded()) {
                fragment.refreshAdapter();
                if (fragment.getActivity() instanceof ProductsActivity) {
                    ((ProductsActivity) fragment.getActivity()).updateCartButton();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
