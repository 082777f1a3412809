/*
 * No-argument callback that refreshes ProductDetailActivity after a change. It rebinds the product
 * recycler view and then asks the activity to update its cart button. The binding must be
 * initialised before it runs.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ProductDetailActivityBinding;
import com.caltanor.core.activities.ProductDetailActivity;

public final class RefreshProductsCallback extends Lambda implements Function0 {
    public final ProductDetailActivity activity;

    public RefreshProductsCallback(ProductDetailActivity productDetailActivity) {
        super(0);
        this.activity = productDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Without a binding this path never returns normally: the throw null follows the
        // Intrinsics.throwUninitializedPropertyAccessException call.
        ProductDetailActivityBinding productScreenBinding = this.activity.binding;
        if (productScreenBinding != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) productScreenBinding.recyclerView).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Runs even when the recycler view has no adapter, since only the notify call depends
            // on it.
            this.activity.updateCartButton();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
