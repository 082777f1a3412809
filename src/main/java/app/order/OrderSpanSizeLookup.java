package app.order;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;

import app.databinding.order.FragmentOrderDetailBinding;

/**
 * Span sizes for the three-column grid set by OrderStateObserver. The selected category and the
 * adapter are read again on every call.
 */
public final class OrderSpanSizeLookup extends GridLayoutManager.c_2 {
    public final SectionedProductsFragment fragment;

    public OrderSpanSizeLookup(SectionedProductsFragment sectionedProductsFragment) {
        this.fragment = sectionedProductsFragment;
    }

    // View type 4, and view type 1 while category 0 is selected, fill all three spans
    @Override
    public final int c(int i) {
        Category category = (Category) this.fragment.getViewModel().getSelectedCategory().d();
        // Under any other category, view type 1 takes a single span.
        if (category != null && category.getId() == 0) {
            FragmentOrderDetailBinding fragmentOrderDetailBinding = this.fragment.binding;
            if (fragmentOrderDetailBinding == null) {
                a0.d.n("binding");
                throw null;
            }
            RecyclerView.e_2 adapter = fragmentOrderDetailBinding.recyclerView.getAdapter();
            if (adapter != null && adapter.d(i) == 1) {
                return 3;
            }
        }
        FragmentOrderDetailBinding fragmentOrderDetailBinding2 = this.fragment.binding;
        if (fragmentOrderDetailBinding2 == null) {
            a0.d.n("binding");
            throw null;
        }
        RecyclerView.e_2 adapter2 = fragmentOrderDetailBinding2.recyclerView.getAdapter();
        // With no adapter or any other view type the item takes one span, so three such items
        // share a row.
        return !(adapter2 != null && adapter2.d(i) == 4) ? 1 : 3;
    }
}
