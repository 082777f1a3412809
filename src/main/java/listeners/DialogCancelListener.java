package listeners;

import android.content.DialogInterface;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.singletons.CurrentOrder;

/**
 * Cancel listener of AddressActivity's street-and-number dialog. That dialog appears after a
 * delivery method needing a full address was put on the current order; leaving it without an
 * address drops the method again, so the user stays on the address screen and chooses anew.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final AddressActivity activity;

    public DialogCancelListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CurrentOrder.Companion.get().setDeliveryMethod(null);
    }
}
