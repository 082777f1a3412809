package app.order;

public final class BirthDateCancelAction extends oe.j_2 implements ne.l_2 {
    public final app.order.UnsectionedProductsFragment $viewModel;

    public BirthDateCancelAction(app.order.UnsectionedProductsFragment fragment) {
        super(1);
        $viewModel = fragment;
    }

    @Override
    public Object g(Object dialogValue) {
        app.checkout.BirthDateDialog it = (app.checkout.BirthDateDialog) dialogValue;
        // Cancelling leaves no birth date and empties the category filter, the same result as the
        // 15 to 17 branch.
        it.dismiss();
        $viewModel.getViewModel().setCategoryFilter(com.caltanor.core.products.model.Category.Companion.empty());
        return de.n_2.a;
    }
}
