package orderdetail;

import app.viewmodel.CaptureUpSuccessCallback;
import kotlin.jvm.functions.Function0;

/**
 * The order detail's callback for a denied capture-up: the same as CaptureUpSuccessCallback.
 */
public final class CaptureUpDeniedCallback extends CaptureUpSuccessCallback {
    public CaptureUpDeniedCallback(Function0 action) {
        super(action);
    }
}
