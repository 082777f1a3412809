package app.ui.callbacks;

import com.caltanor.core.activities.OrderEditingCheckoutActivity;

/** Refresh callback that refreshes the order checkout activity UI. */
public final class OrderCheckoutRefresher extends oe.j_2 implements ne.a {

  public final OrderEditingCheckoutActivity activity;

  public OrderCheckoutRefresher(OrderEditingCheckoutActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object a() {
    // Static refresh applied to the activity captured at construction.
    OrderEditingCheckoutActivity.refresh(activity);
    return de.n_2.a;
  }
}
