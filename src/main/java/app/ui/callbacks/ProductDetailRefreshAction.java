package app.ui.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

/** Refresh action that refreshes the cart UI in ProductDetailActivity. */
public final class ProductDetailRefreshAction extends oe.j_2 implements ne.a {

  public final ProductDetailActivity activity;

  public ProductDetailRefreshAction(ProductDetailActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object a() {
    // Unlike ProductDetailRefresher, no view is invalidated; only the cart UI is refreshed.
    activity.refreshCartUi();
    return de.n_2.a;
  }
}
