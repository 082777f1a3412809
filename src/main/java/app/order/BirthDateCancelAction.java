/*
 * Runs when the birth-date dialog is cancelled. It dismisses the dialog and resets the fragment's
 * view-model category filter to the empty category, undoing the restricted choice that opened the
 * dialog.
 */
package app.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BirthDateCancelAction extends Lambda implements Function1 {
    public final app.order.UnsectionedProductsFragment $viewModel;

    public BirthDateCancelAction(app.order.UnsectionedProductsFragment fragment) {
        super(1);
        $viewModel = fragment;
    }

    @Override
    public Object invoke(Object dialogValue) {
        app.checkout.BirthDateDialog it = (app.checkout.BirthDateDialog) dialogValue;
        it.dismiss();
        $viewModel.getViewModel().setCategoryFilter(com.caltanor.core.products.model.Category.Companion.empty());
        return Unit.INSTANCE;
    }
}
