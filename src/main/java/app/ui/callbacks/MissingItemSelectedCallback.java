/*
 * Selection callback for the missing-item options in InformationActivity. It stores the chosen
 * option's id and description on the shared CurrentOrder singleton. It then asks the adapter of
 * binding.secondList to redraw every row, so the list shows the new choice.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.singletons.CurrentOrder;

import app.databinding.order.CheckoutFormBinding;

public final class MissingItemSelectedCallback extends Lambda implements Function1 {

    public final InformationActivity activity;

    public MissingItemSelectedCallback(InformationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        MissingItemOption option = (MissingItemOption) result;
        Intrinsics.checkNotNullParameter(option, "it");
        // The id and the description are written as two separate calls but come from the same
        // option, so they stay matched.
        CurrentOrder.Companion.getInstance().setMissingItemsOptionId(option.getId());
        CurrentOrder.Companion.getInstance().setMissingItemsOption(option.getDescription());
        CheckoutFormBinding checkoutFormBinding = this.activity.binding;
        if (checkoutFormBinding != null) {
            RecyclerView.Adapter adapter = checkoutFormBinding.secondList.getAdapter();
            if (adapter != null) {
                // This refreshes the whole list; it is skipped when no adapter is attached yet.
                adapter.notifyDataSetChanged();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
