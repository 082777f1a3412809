package app.order;

import com.caltanor.core.products.model.Mix;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a product card of the offers page: the mix and the tapped position, handled as on the
 * sectioned page (MixAddToCartAction).
 */
public final class ProductClickListener extends Lambda implements Function2 {
    public final BaseProductsFragment fragment;

    public ProductClickListener(BaseProductsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object mixValue, Object positionValue) {
        fragment.addMixToCart((Mix) mixValue, ((Number) positionValue).intValue());
        return Unit.INSTANCE;
    }
}
