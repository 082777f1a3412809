/*
 * Completion callback that fills InformationActivity's item list or hides that section. An error,
 * a null list or an empty list hides binding.container. Otherwise itemList gets a
 * LinearLayoutManager and a MultiItemAdapter over the options, built with a StoneCardBottomSheet
 * for the same activity and the value 2.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltanor.core.activities.InformationActivity;

import java.util.List;

import app.databinding.order.CheckoutFormBinding;
import ui.adapter.MultiItemAdapter;

public final class InformationListCallback extends Lambda implements Function2 {

    public final InformationActivity activity;

    public InformationListCallback(InformationActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result, Object error) {
        List options = (List) result;
        // The checks run in this order, so isEmpty is never called on a null list. Example: no
        // error with an empty list still hides the section.
        if (error != null || options == null || options.isEmpty()) {
            CheckoutFormBinding checkoutFormBinding = this.activity.binding;
            if (checkoutFormBinding != null) {
                // 8 is View.GONE, so the container also stops taking up layout space.
                checkoutFormBinding.container.setVisibility(8);
            } else {
                // binding is null until the activity assigns it; reaching this line throws
                // Kotlin's uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            final InformationActivity informationActivity = this.activity;
            CheckoutFormBinding checkoutFormBinding = informationActivity.binding;
            if (checkoutFormBinding != null) {
                // A LinearLayoutManager created with only a context lays its rows out vertically.
                checkoutFormBinding.itemList.setLayoutManager(new LinearLayoutManager(informationActivity));
                InformationActivity outerParent = this.activity;
                CheckoutFormBinding checkoutFormBinding2 = outerParent.binding;
                if (checkoutFormBinding2 != null) {
                    checkoutFormBinding2.itemList.setAdapter(new MultiItemAdapter(options, new StoneCardBottomSheet(outerParent), 2));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
