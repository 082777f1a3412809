/*
 * Click handler that opens the Pix payment bottom sheet for an order. It uses the date, label and
 * amount captured when the listener was created, together with the order's total price and number.
 */
package orders.ui;

import androidx.fragment.app.FragmentActivity;

import android.view.View;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import java.util.Date;

import app.checkout.PixPaymentBottomSheet;

public final class PixPaymentClickListener implements View.OnClickListener {

    public final Date date;
    public final String label;
    /**
     * May be null; onClick then passes 0.0 to the bottom sheet, while an amount of 1500 is passed
     * as 1500.0.
     */
    public final Integer amount;
    public final Order order; // @non-null
    public final OrderDetailActivity activity; // @non-null

    public PixPaymentClickListener(Date date, String label, Integer amount, Order order, OrderDetailActivity activity) {
        this.date = date;
        this.label = label;
        this.amount = amount;
        this.order = order;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Date date = this.date;
        String label = this.label;
        Integer amount = this.amount;
        Order order = this.order;
        FragmentActivity activity = this.activity;

        // Read at click time, so the sheet shows the order's total as it stands when the user
        // taps.
        double totalPrice = order.getTotalPrice();

        PixPaymentBottomSheet bottomSheet = new PixPaymentBottomSheet(
                date,
                label,
                (double) (amount != null ? amount : 0),
                totalPrice,
                order.getNumber()
        );

        // Shown through the activity's support fragment manager under a fixed tag.
        bottomSheet.show(activity.getSupportFragmentManager(), "Pix bottom sheet");
    }
}
