package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

import java.util.List;

import app.analytics.ToastHolder;
import app.order.OrderFragment;

/**
 * A product list shown in ProductsActivity's container. Its subclasses (BaseProductsFragment) draw
 * the view model's streams; this class redraws the list on every resume of the activity, so
 * amounts changed in other screens show up here, and shows load errors.
 */
public abstract class ProductsFragment extends OrderFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().getReloadTrigger().observe(getViewLifecycleOwner(), new ReloadObserver(this));
    }

    public abstract void showProducts(List<Mix> mixes);

    public abstract void showAcceptingProducts();

    public abstract void hideAcceptingProducts();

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

    /**
     * The reload trigger: redraws the list while the fragment has its view.
     */
    public static final class ReloadObserver implements Observer<Object> {
        public final ProductsFragment fragment;

        public ReloadObserver(ProductsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(Object value) {
            if (fragment.getView() != null) {
                fragment.refreshAdapter();
            }
        }
    }
}
