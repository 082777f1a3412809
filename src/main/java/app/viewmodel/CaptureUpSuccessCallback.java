/*
 * Handles the one-argument result of sending a capture-up answer: a null error runs the stored
 * action, and any other value replaces the shared toast with a long message that quotes the error.
 */
package app.viewmodel;

import android.widget.Toast;

import app.analytics.ToastHolder;
import app.config.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the answer to a capture-up offer: runs action once the server took the answer, or
 * shows the error.
 */
public class CaptureUpSuccessCallback extends Lambda implements Function1 {
    public final Function0 action;

    public CaptureUpSuccessCallback(Function0 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object errorValue) {
        // A non-null value that is not a String throws ClassCastException here.
        String error = (String) errorValue;
        if (error == null) {
            action.invoke();
        } else {
            // Cancelling the previous toast first keeps them from queuing up, since ToastHolder
            // keeps only the latest.
            if (ToastHolder.currentToast != null) {
                ToastHolder.currentToast.cancel();
            }
            ToastHolder.currentToast = Toast.makeText(AppContext.getContext(),
                    "Não foi possível enviar sua resposta (" + error + ")", Toast.LENGTH_LONG);
            ToastHolder.currentToast.show();
        }
        // Function1 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
