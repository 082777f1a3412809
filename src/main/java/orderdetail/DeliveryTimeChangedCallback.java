package orderdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import com.caltanor.core.model.OperatingTime;

import app.dialog.ProgressDialogHolder;

/**
 * Result of changeDeliveryTime for the order shown in the order detail screen, receiving
 * (ok, errorMessage). The loading dialog closes and the screen's result action is told whether the
 * order moved to the chosen time; on success that action reloads the order into the view model.
 */
public final class DeliveryTimeChangedCallback extends Lambda implements Function2 {

    // The order detail screen's view model, holding the order whose time changes.
    public final OrderDetailViewModel model;
    // The time slot the user picked, sent with the request.
    public final OperatingTime operatingTime;
    public final Function1<Boolean, Unit> resultAction;

    public DeliveryTimeChangedCallback(OrderDetailViewModel model, OperatingTime operatingTime,
            Function1<? super Boolean, Unit> resultAction) {
        super(2);
        this.model = model;
        this.operatingTime = operatingTime;
        this.resultAction = (Function1<Boolean, Unit>) resultAction;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Boolean ok = (Boolean) p1;
        String errorMessage = (String) p2;
        Dialog dialog = ProgressDialogHolder.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        boolean changed = errorMessage == null && ok != null && ok.booleanValue();
        this.resultAction.invoke(Boolean.valueOf(changed));
        return Unit.INSTANCE;
    }
}
