package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.AnalyticsTracker;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

/**
 * Callback for a product result selection in ProductsSearchActivity. Adds the selected product to
 * the cart, then reports it to AnalyticsTracker.
 */
public final class ProductSelectionHandler extends Lambda implements Function1 {

  public final ProductsSearchActivity activity;

  public ProductSelectionHandler(ProductsSearchActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj) {
    Product product = (Product) obj;
    Intrinsics.checkNotNullParameter(product, "it");
    int requestCode = ProductsSearchActivity.defaultCode;
    // The product is added before tracking, so tracking happens only if addProductToCart returns
    // without throwing.
    activity.addProductToCart(product);
    AnalyticsTracker.instance.trackProductAdded(activity, product);
    return Unit.INSTANCE;
  }
}
