package app.order;

public final class MixAddToCartAction extends oe.j_2 implements ne.p {
    public final app.order.SectionedProductsFragment $fragment;

    public MixAddToCartAction(app.order.SectionedProductsFragment fragment) {
        super(2);
        $fragment = fragment;
    }

    @Override
    public Object d(Object productValue, Object quantityValue) {
        com.caltanor.core.products.model.Mix product = (com.caltanor.core.products.model.Mix) productValue;
        // The quantity arrives as any boxed Number and is truncated to int before the mix is added
        // to the cart.
        int quantity = ((Number) quantityValue).intValue();
        $fragment.addMixToCart(product, quantity);
        return de.n_2.a;
    }
}
