/*
 * Gives span sizes for the three-column GridLayoutManager that OrderStateObserver installs in grid
 * mode, so chosen rows fill a whole row while other items take one cell. Each call reads the
 * selected category from the fragment's view model and asks the adapter currently on the
 * RecyclerView for the item's view type.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;

import app.databinding.order.FragmentOrderDetailBinding;

public final class OrderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedProductsFragment fragment;

    public OrderSpanSizeLookup(SectionedProductsFragment sectionedProductsFragment) {
        this.fragment = sectionedProductsFragment;
    }

    // View type 4, and view type 1 while category 0 is selected, fill all three spans
    @Override
    public final int getSpanSize(int i) {
        Category category = (Category) this.fragment.getViewModel().getSelectedCategory().getValue();
        // With a null selected category, or an id other than 0, only the view-type-4 check below
        // applies.
        if (category != null && category.getId() == 0) {
            FragmentOrderDetailBinding fragmentOrderDetailBinding = this.fragment.binding;
            // Reading binding before it is set throws through the Kotlin uninitialized-property
            // intrinsic; the throw null only satisfies the compiler.
            if (fragmentOrderDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = fragmentOrderDetailBinding.recyclerView.getAdapter();
            if (adapter != null && adapter.getItemViewType(i) == 1) {
                return 3;
            }
        }
        FragmentOrderDetailBinding fragmentOrderDetailBinding2 = this.fragment.binding;
        if (fragmentOrderDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.Adapter adapter2 = fragmentOrderDetailBinding2.recyclerView.getAdapter();
        // Example: a type-4 item gets 3 and a type-5 item gets 1. A missing adapter also yields 1.
        return !(adapter2 != null && adapter2.getItemViewType(i) == 4) ? 1 : 3;
    }
}
