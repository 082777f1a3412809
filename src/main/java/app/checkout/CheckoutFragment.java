package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;
import app.ui.callbacks.DragDropListener;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drop area of the checkout: products dragged from the cross-sell and upsell recommendations
 * are added to the cart together with the recommendation they came from, so the add is tracked
 * (DragDropListener kind 4).
 */
public final class CheckoutFragment extends Fragment {
    // Filled by the host with the recommendations currently shown; never null.
    public final List<ImpulseRecommendation> crossSellItems = new ArrayList<>();
    public final List<ImpulseRecommendation> upsellItems = new ArrayList<>();
    // Products added through this fragment, shown in its drop area.
    public int addedCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkout_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnDragListener(new DragDropListener(this));
    }

    public final FragmentActivity getActivityContext() {
        return requireActivity();
    }

    /**
     * Adds one unit. Either recommendation is null when the product is not in that list; the
     * cross-sell one comes first.
     */
    public final void addProduct(Product product, ImpulseRecommendation crossSell, ImpulseRecommendation upsell) {
        List recommendations = CollectionsKt.listOf(new ImpulseRecommendation[]{crossSell, upsell});
        CartManager.addProduct(CartManager.Companion.getInstance(), product, requireActivity(), OrderItemOrigin.SEE_MORE, 0,
                recommendations, null, new AddedAction(this), 40);
    }

    /**
     * Counts the add and shows it in the drop area.
     */
    public static final class AddedAction extends Lambda implements Function0 {
        public final CheckoutFragment fragment;

        public AddedAction(CheckoutFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            fragment.addedCount++;
            View view = fragment.getView();
            if (view instanceof TextView) {
                ((TextView) view).setText(fragment.getString(R.string.checkout_added_count, fragment.addedCount));
            }
            return Unit.INSTANCE;
        }
    }
}
