/*
 * Popup menu handler used by two screens, chosen by which constructor built it. On the order
 * detail screen, any item opens a dialog that offers to change the delivery time or cancel the
 * order, with CancelOrderAction and CancelReasonPromptAction wired to its two buttons. On the
 * products screen, the item title selects a sort order that is pushed to the view model. Every
 * path returns true, which marks the click as handled.
 */
package orders.ui;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;

import graphics.DrawableTintHelper;
import caltanor.fgl.com.cosmossupermercado.R;
import app.recommendation.PaymentDialogClickListener;
import app.recommendation.SortOrder;

public final class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Set only by the constructors: 0 for an OrderDetailActivity target and 1 for a
     * ProductsActivity, so the cast in each branch matches the stored object.
     */
    public final int kind;
    /**
     * Held as Object because it serves both activity types; onMenuItemClick casts it back
     * according to kind.
     */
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
            case 0: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                // The clicked item is ignored in this branch; every item leads to the same dialog.
                String cancelOrders = activity.getString(R.string.cancel_order_dialog_text);
                String changeDeliveryTime = activity.getString(R.string.change_delivery_time);
                String cancelOrder = activity.getString(R.string.cancel_order);

                CancelOrderAction cancelOrderAction = new CancelOrderAction(activity);
                CancelReasonPromptAction cancelReason = new CancelReasonPromptAction(activity);

                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(null);
                    builder.setMessage(cancelOrders);
                    // The positive button leads to the delivery time dialog and the negative
                    // button to the cancellation reason prompt. Each action is wrapped in a dialog
                    // click listener.
                    builder.setPositiveButton(changeDeliveryTime, new PaymentDialogClickListener(cancelOrderAction, 1));
                    builder.setNegativeButton(cancelOrder, new PaymentDialogClickListener(cancelReason, 2));

                    builder.create().show();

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
                CharSequence title = item.getTitle();
                SortOrder sortOrder;
                // Titles are compared exactly, so a title that differs in case or spacing falls
                // through to the last branch.
                if (Intrinsics.areEqual(title, "A-Z")) {
                    sortOrder = SortOrder.ALPHABETICALLY_ASC;
                } else if (Intrinsics.areEqual(title, "Z-A")) {
                    sortOrder = SortOrder.ALPHABETICALLY_DESC;
                } else if (Intrinsics.areEqual(title, "Menor Pre\u00e7o")) {
                    sortOrder = SortOrder.PRICE_ASC;
                } else if (Intrinsics.areEqual(title, "Maior Pre\u00e7o")) {
                    sortOrder = SortOrder.PRICE_DESC;
                } else {
                    // An unknown title leaves the current sort order unchanged but still reports
                    // the click as handled.
                    return true;
                }
                activity.getViewModel().setSortOrder(sortOrder);
                return true;
            }
        }
    }
}
