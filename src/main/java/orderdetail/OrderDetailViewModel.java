package orderdetail;

import androidx.lifecycle.MutableLiveData;

import com.caltanor.core.orders.model.Order;
import com.caltanor.core.orders.model.OrderItem;

import java.util.List;

/**
 * State of the order detail screen: the order shown and its items (empty when they could not be
 * loaded), plus the capture-up offer of OrderViewModel. Kept across configuration changes; the
 * cancel and change-time actions send the order's id.
 */
public final class OrderDetailViewModel extends app.viewmodel.OrderViewModel {
    // null until the screen hands over the order it was opened with.
    public Order order;

    public final MutableLiveData<List<OrderItem>> items = new MutableLiveData<>();
}
