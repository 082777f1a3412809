package orderdetail;

import app.viewmodel.CaptureUpSuccessCallback;
import kotlin.jvm.functions.Function0;

/**
 * The order detail's callback for an accepted capture-up: the same as CaptureUpSuccessCallback.
 */
public final class CaptureUpAcceptedCallback extends CaptureUpSuccessCallback {
    public CaptureUpAcceptedCallback(Function0 action) {
        super(action);
    }
}
