package app.ui.callbacks;

import android.view.View;

import com.caltanor.core.activities.ProductDetailActivity;

/** Callback that invalidates the view and refreshes the cart UI in ProductDetailActivity. */
public final class ProductDetailRefresher extends oe.j_2 implements ne.a {

  public final View view;
  public final ProductDetailActivity activity;

  public ProductDetailRefresher(View view, ProductDetailActivity activity) {
    super(0);
    this.view = view;
    this.activity = activity;
  }

  @Override
  public Object a() {
    // The view is invalidated before the cart UI refresh. Both act on references captured at
    // construction.
    view.invalidate();
    activity.refreshCartUi();
    return de.n_2.a;
  }
}
