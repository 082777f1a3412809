package app.ui.callbacks;

import app.analytics.AnalyticsTracker;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

/**
 * Callback for a product result selection in ProductsSearchActivity. Adds the selected product to
 * the cart, then reports it to AnalyticsTracker.
 */
public final class ProductSelectionHandler extends oe.j_2 implements ne.l_2 {

  public final ProductsSearchActivity activity;

  public ProductSelectionHandler(ProductsSearchActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object g(Object obj) {
    Product product = (Product) obj;
    a0.d.g(product, "it");
    int requestCode = ProductsSearchActivity.defaultCode;
    // The product is added before tracking, so tracking happens only if addProductToCart returns
    // without throwing.
    activity.addProductToCart(product);
    AnalyticsTracker.instance.trackProductAdded(activity, product);
    return de.n_2.a;
  }
}
