package app.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * The home's callback for an accepted capture-up: the same as CaptureUpSuccessCallback.
 */
public final class PixOrderCallback extends CaptureUpSuccessCallback {
    public PixOrderCallback(Function0 action) {
        super(action);
    }
}
