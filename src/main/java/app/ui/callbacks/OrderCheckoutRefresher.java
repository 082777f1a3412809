/*
 * Wraps a call to the static OrderEditingCheckoutActivity.refresh for one stored activity as a
 * no-argument Kotlin function. It can then be handed to any code expecting a Function0 callback,
 * and each invocation refreshes again.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.caltanor.core.activities.OrderEditingCheckoutActivity;

/** Refresh callback that refreshes the order checkout activity UI. */
public final class OrderCheckoutRefresher extends Lambda implements Function0 {

  public final OrderEditingCheckoutActivity activity;

  public OrderCheckoutRefresher(OrderEditingCheckoutActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    OrderEditingCheckoutActivity.refresh(activity);
    return Unit.INSTANCE;
  }
}
