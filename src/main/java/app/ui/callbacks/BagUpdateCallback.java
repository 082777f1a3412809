/*
 * One-argument callback that redraws the checkout item list of an InformationActivity whenever a
 * CustomBag is delivered. The bag is only null-checked, never read, and the adapter is told to
 * rebind every row.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.order.CheckoutFormBinding;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.model.CustomBag;

public final class BagUpdateCallback extends Lambda implements Function1 {
    public final InformationActivity activity;

    public BagUpdateCallback(InformationActivity informationActivity) {
        super(1);
        this.activity = informationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((CustomBag) obj, "it");
        CheckoutFormBinding checkoutFormBinding = this.activity.binding;
        // binding is a late-initialised property; while it is still null, the call ends in
        // Kotlin's uninitialized-property exception instead of returning.
        if (checkoutFormBinding != null) {
            RecyclerView.Adapter adapter = checkoutFormBinding.itemList.getAdapter();
            // A list without an adapter is left as is, and Unit is still returned.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
