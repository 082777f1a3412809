/*
 * Dialog button listener that cancels the dialog it is attached to. Two shared instances exist,
 * for mode 0 and mode 1, and both modes run the same null check and cancel. Mode 0 also reads
 * CartActivity.REQUEST_CODE into a local before cancelling.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.caltanor.core.activities.CartActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener CART_CANCEL = new DialogCancelListener(0);
    public static final DialogCancelListener CANCEL = new DialogCancelListener(1);

    /**
     * Chooses the branch in onClick; only 0 has its own case, and any other value takes the
     * default.
     */
    public final int mode;

    public DialogCancelListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                int i2 = CartActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.cancel();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.cancel();
                return;
        }
    }
}
