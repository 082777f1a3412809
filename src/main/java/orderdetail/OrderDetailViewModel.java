package orderdetail;

import androidx.lifecycle.ViewModel;

import com.caltanor.core.orders.model.Order;

/**
 * State of the order detail screen: the order shown. Kept across configuration changes; the
 * cancel and change-time actions send its id.
 */
public final class OrderDetailViewModel extends app.viewmodel.OrderViewModel {
    // null until the screen hands over the order it was opened with.
    public Order order;
}
