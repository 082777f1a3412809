package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Mix;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * The offers category (id 0): the store's offer mixes in one plain list.
 */
public final class OffersFragment extends ProductsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offers_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().getProducts().observe(getViewLifecycleOwner(), new OffersObserver(this, 0));
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new OffersObserver(this, 1));
        getViewModel().getErrors().observe(getViewLifecycleOwner(), new OffersObserver(this, 2));
    }

    @Override
    public void refreshAdapter() {
        View root = getView();
        if (root != null) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(R.id.productsRecyclerView)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * kind 0 products, 1 loading flag (null counts as false), 2 error message.
     */
    public static final class OffersObserver implements Observer<Object> {
        public final OffersFragment fragment;
        public final int kind;

        public OffersObserver(OffersFragment fragment, int kind) {
            this.fragment = fragment;
            this.kind = kind;
        }

        @Override
        public void onChanged(Object value) {
            switch (kind) {
                case 0:
                    fragment.showProducts((List<Mix>) value);
                    return;
                case 1:
                    if (Boolean.TRUE.equals(value)) {
                        fragment.showAcceptingProducts();
                    } else {
                        fragment.hideAcceptingProducts();
                    }
                    return;
                default:
                    fragment.showError((String) value);
            }
        }
    }
}
