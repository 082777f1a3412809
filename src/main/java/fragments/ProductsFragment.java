package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.views.SpinnerView;

import java.util.List;

import app.analytics.ToastHolder;
import app.cart.CartManager;
import app.order.OrderFragment;
import caltanor.fgl.com.cosmossupermercado.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.adapter.DisplayMode;
import ui.adapter.MixAdapter;
import viewmodel.HomeViewModel;

/**
 * A product list shown in ProductsActivity's container. Subclasses inflate a layout holding
 * productsRecyclerView and activityIndicator (and optionally emptyTextView); this class fills
 * them from the view model.
 */
public abstract class ProductsFragment extends OrderFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomeViewModel model = getViewModel();
        // Both stop with the view. The reload trigger re-emits on every resume of the activity,
        // so amounts changed in other screens show up here.
        model.getReloadTrigger().observe(getViewLifecycleOwner(), new ListObserver(this, 0));
        model.getDisplayMode().observe(getViewLifecycleOwner(), new ListObserver(this, 1));
    }

    /**
     * One row per mix, in the current list mode. An empty list shows emptyTextView when the
     * layout has one.
     */
    public void showProducts(List<Mix> mixes) {
        View root = getView();
        if (root == null || mixes == null) {
            return;
        }
        RecyclerView recyclerView = root.findViewById(R.id.productsRecyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        Category category = getViewModel().getCategory().getValue();
        if (category == null) {
            category = Category.Companion.defaultCategory();
        }
        MixAdapter adapter = new MixAdapter(mixes, getViewModel().currentDisplayMode(), category,
                new MixOpenAction(this, category), new ProductAddAction(this), new ProductRemoveAction(this), false);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        TextView emptyView = root.findViewById(R.id.emptyTextView);
        if (emptyView != null) {
            emptyView.setVisibility(mixes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void showAcceptingProducts() {
        setIndicatorVisibility(View.VISIBLE);
    }

    public void hideAcceptingProducts() {
        setIndicatorVisibility(View.GONE);
    }

    /**
     * null means no error. The toast replaces any toast still showing.
     */
    public void showError(String message) {
        if (message == null || getContext() == null) {
            return;
        }
        if (ToastHolder.currentToast != null) {
            ToastHolder.currentToast.cancel();
        }
        ToastHolder.currentToast = Toast.makeText(requireContext(),
                "Não foi possível carregar os produtos (" + message + ")", Toast.LENGTH_LONG);
        ToastHolder.currentToast.show();
    }

    /**
     * Opens the detail screen on the mix, starting at position.
     */
    public void openMix(Mix mix, int position, Category category) {
        Intent intent = new Intent(requireActivity(), ProductDetailActivity.class);
        intent.putExtra("mix", mix);
        intent.putExtra("position", position);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    private void setIndicatorVisibility(int visibility) {
        View root = getView();
        if (root != null) {
            SpinnerView indicator = root.findViewById(R.id.activityIndicator);
            if (indicator != null) {
                indicator.setVisibility(visibility);
            }
        }
    }

    /**
     * kind 0: the reload trigger, redraws the list. kind 1: the list mode, handed to the adapter.
     */
    public static final class ListObserver implements Observer<Object> {
        public final ProductsFragment fragment;
        public final int kind;

        public ListObserver(ProductsFragment fragment, int kind) {
            this.fragment = fragment;
            this.kind = kind;
        }

        @Override
        public void onChanged(Object value) {
            if (fragment.getView() == null) {
                return;
            }
            if (kind == 1) {
                RecyclerView recyclerView = fragment.requireView().findViewById(R.id.productsRecyclerView);
                RecyclerView.Adapter<?> adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                if (adapter instanceof MixAdapter) {
                    DisplayMode mode = fragment.getViewModel().currentDisplayMode();
                    ((MixAdapter) adapter).onSelected(mode);
                }
            }
            fragment.refreshAdapter();
        }
    }

    /**
     * A tap on a mix opens it in the detail screen.
     */
    public static final class MixOpenAction extends Lambda implements Function2 {
        public final ProductsFragment fragment;
        public final Category category;

        public MixOpenAction(ProductsFragment fragment, Category category) {
            super(2);
            this.fragment = fragment;
            this.category = category;
        }

        @Override
        public Object invoke(Object mix, Object position) {
            fragment.openMix((Mix) mix, ((Number) position).intValue(), category);
            return Unit.INSTANCE;
        }
    }

    /**
     * The add buttons of a product put one unit in the cart.
     */
    public static final class ProductAddAction extends Lambda implements Function1 {
        public final ProductsFragment fragment;

        public ProductAddAction(ProductsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object product) {
            fragment.addProduct((Product) product);
            return Unit.INSTANCE;
        }
    }

    /**
     * The remove button of a product in the cart (the product rows' third callback) takes one unit
     * out, then redraws the list and the host's cart total.
     */
    public static final class ProductRemoveAction extends Lambda implements Function1 {
        public final ProductsFragment fragment;

        public ProductRemoveAction(ProductsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object product) {
            CartManager.Companion.getInstance().removeProduct((Product) product);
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
