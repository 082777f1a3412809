package orders.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertController;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;

import graphics.DrawableTintHelper;
import caltanor.fgl.com.cosmossupermercado.R;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.SortOrder;

/**
 * One listener class serves two screens. The constructor fixes kind from the activity type, and
 * the click handler casts target by kind, so the two must always match.
 */
public final class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    public final Object target;

    public OptionsMenuListener(OrderDetailActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public OptionsMenuListener(ProductsActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            // On the order detail screen the clicked item is never inspected. Every item opens the
            // same cancel/change dialog.
            case 0: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                String cancelOrders = activity.getString(R.string.cancel_order_dialog_text);
                String changeDeliveryTime = activity.getString(R.string.change_delivery_time);
                String cancelOrder = activity.getString(R.string.cancel_order);

                CancelOrderAction cancelOrderAction = new CancelOrderAction(activity);
                CancelReasonPromptAction cancelReason = new CancelReasonPromptAction(activity);

                // The dialog is only built while the activity is not finishing, because showing a
                // dialog for a finishing activity can throw.
                if (!activity.isFinishing()) {
                    androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(activity, R.style.AppCompatAlertDialogStyle);
                    AlertController.b p = builder.a_4;
                    p.d = null;
                    p.f = cancelOrders;
                    // The change-delivery-time button runs CancelOrderAction, which opens the
                    // delivery-time dialog. The cancel-order button runs the reason prompt.
                    builder.h(changeDeliveryTime, new PaymentDialogClickListener(cancelOrderAction, 1));
                    builder.e(cancelOrder, new PaymentDialogClickListener(cancelReason, 2));

                    builder.a().show();

                    try {
                        DrawableTintHelper.apply(activity, cancelOrders);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
            default: {
                ProductsActivity activity = (ProductsActivity) target;
                // The sort order is picked by matching the item's title text. These literals must
                // equal the menu titles exactly; a renamed or translated title falls through and
                // changes nothing.
                CharSequence title = item.getTitle();
                SortOrder sortOrder;
                if (a0.d.b(title, "A-Z")) {
                    sortOrder = SortOrder.ALPHABETICALLY_ASC;
                } else if (a0.d.b(title, "Z-A")) {
                    sortOrder = SortOrder.ALPHABETICALLY_DESC;
                } else if (a0.d.b(title, "Menor Pre\u00e7o")) {
                    sortOrder = SortOrder.PRICE_ASC;
                } else if (a0.d.b(title, "Maior Pre\u00e7o")) {
                    sortOrder = SortOrder.PRICE_DESC;
                } else {
                    // Unmatched titles still report the click as handled.
                    return true;
                }
                activity.getViewModel().setSortOrder(sortOrder);
                return true;
            }
        }
    }
}
