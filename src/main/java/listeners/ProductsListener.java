package listeners;

/**
 * Implemented by the screen that shows the cart total (ProductsActivity), which the cart tells
 * when its content changes.
 */
public interface ProductsListener {

    void onCartChanged();
}
