package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.ProductScreenBinding;
import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Invoked with no arguments. It redraws the product list and then updates the cart button from the
 * activity.
 */
public final class RefreshProductsCallback extends oe.j_2 implements ne.a {
    public final ProductDetailActivity activity;

    public RefreshProductsCallback(ProductDetailActivity productDetailActivity) {
        super(0);
        this.activity = productDetailActivity;
    }

    @Override
    public final Object a() {
        // Without a binding this path never returns normally: the throw null follows the a0.d.n
        // call.
        ProductScreenBinding productScreenBinding = this.activity.binding;
        if (productScreenBinding != null) {
            RecyclerView.e_2 adapter = ((RecyclerView) productScreenBinding.recyclerView).getAdapter();
            if (adapter != null) {
                adapter.a_4.b();
            }
            this.activity.updateCartButton();
            return de.n_2.a;
        }
        a0.d.n("binding");
        throw null;
    }
}
