package app.recommendation;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog button listener that runs a callback, used for every kind of confirmation button (yes,
 * ok, juridical/physical person, exit, logout). A null callback only lets the button close the
 * dialog, which AlertDialog does by itself after any button click.
 */
public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {

    public final Function0<Unit> callback;
    // The caller's button kind (0 logout, 1 positive, 2 negative, 3 ok, 4 yes, 5 neutral ok). It
    // does not change what the click does.
    public final int kind;

    public PaymentDialogClickListener(Function0<Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
