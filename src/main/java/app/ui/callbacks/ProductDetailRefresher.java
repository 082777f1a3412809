/*
 * As a no-argument callback, marks the held view for redraw and then refreshes the cart UI of the
 * held ProductDetailActivity. Both references are fixed at construction, and each invocation
 * repeats the two steps in that order.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.caltanor.core.activities.ProductDetailActivity;

/** Callback that invalidates the view and refreshes the cart UI in ProductDetailActivity. */
public final class ProductDetailRefresher extends Lambda implements Function0 {

  public final View view;
  public final ProductDetailActivity activity;

  public ProductDetailRefresher(View view, ProductDetailActivity activity) {
    super(0);
    this.view = view;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    view.invalidate();
    activity.refreshCartUi();
    return Unit.INSTANCE;
  }
}
