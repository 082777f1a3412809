/*
 * Receives the operating time picked in the change-delivery-time dialog, shows a loading dialog
 * the user cannot cancel, and asks the order API to move the order to that time. The result
 * reaches ChangeTimeResultAction through DeliveryTimeChangedCallback, which also receives the view
 * model and the chosen time.
 */
package orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;

import api.OrderApi;
import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import app.network.ApiClientHolder;
import orderdetail.DeliveryTimeChangedCallback;
import orderdetail.OrderDetailViewModel;

public final class ChangeDeliveryTimeAction extends Lambda implements Function1 {

    public final OrderDetailActivity activity;

    public ChangeDeliveryTimeAction(OrderDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object operatingTimeObj) {
        OperatingTime operatingTime = (OperatingTime) operatingTimeObj;
        OrderDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(operatingTime, "it");
        // The dialog is stored in the shared progress holder so code outside this class can
        // dismiss it later.
        Dialog dialog = ProgressDialogHolder.currentDialog = new LoadingDialog(activity, null, 2);

        // Stops the user from closing the loading dialog before the reply arrives.
        dialog.setCancelable(false);

        // The dialog is created in every case but shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            Dialog progressDialog = ProgressDialogHolder.currentDialog;
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
        OrderDetailViewModel model = activity.model;
        ChangeTimeResultAction changeTimeResultAction = new ChangeTimeResultAction(activity);
        Intrinsics.checkNotNullParameter(operatingTime, "operatingTime");
        Intrinsics.checkNotNullParameter(changeTimeResultAction, "callBack");
        OrderApi api = ApiClientHolder.instance.getOrderApi();
        Order order = model.order;
        // Sends id 0 when the model has no order loaded.
        api.changeDeliveryTime(
                order != null ? order.getId() : 0,
                operatingTime,
                new DeliveryTimeChangedCallback(model, operatingTime, changeTimeResultAction));
        return Unit.INSTANCE;
    }
}
