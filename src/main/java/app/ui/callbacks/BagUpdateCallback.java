package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.model.CustomBag;

/**
 * The bag argument is only checked. Any bag change redraws the whole item list.
 */
public final class BagUpdateCallback extends oe.j_2 implements ne.l_2 {
    public final InformationActivity activity;

    public BagUpdateCallback(InformationActivity informationActivity) {
        super(1);
        this.activity = informationActivity;
    }

    @Override
    public final Object g(Object obj) {
        a0.d.g((CustomBag) obj, "it");
        CheckoutFormBinding checkoutFormBinding = this.activity.binding;
        if (checkoutFormBinding != null) {
            RecyclerView.e_2 adapter = checkoutFormBinding.itemList.getAdapter();
            if (adapter != null) {
                adapter.a_4.b();
            }
            return de.n_2.a;
        }
        // With no binding the method ends by throwing.
        a0.d.n("binding");
        throw null;
    }
}
