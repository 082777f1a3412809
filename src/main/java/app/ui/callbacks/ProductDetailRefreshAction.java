/*
 * Adapts ProductDetailActivity.refreshCartUi into a no-argument Kotlin function bound to one
 * activity. It can be passed as a callback, and each invocation reruns the cart refresh.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.ProductDetailActivity;

/** Refresh action that refreshes the cart UI in ProductDetailActivity. */
public final class ProductDetailRefreshAction extends Lambda implements Function0 {

  public final ProductDetailActivity activity;

  public ProductDetailRefreshAction(ProductDetailActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    activity.refreshCartUi();
    return Unit.INSTANCE;
  }
}
