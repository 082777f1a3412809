package app.order;

import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The remove button (and long press) of a product card of the offers page, handled as on the
 * sectioned page (ProductOpenAction).
 */
public final class MixClickListener extends Lambda implements Function1 {
    public final BaseProductsFragment fragment;

    public MixClickListener(BaseProductsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object productValue) {
        fragment.openProduct((Product) productValue);
        return Unit.INSTANCE;
    }
}
