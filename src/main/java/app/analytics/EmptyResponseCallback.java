/*
 * Success handler for a response delivered as a byte array. It ignores the bytes and calls the
 * wrapped string callback with null, so that callback reads null as "no error".
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyResponseCallback extends Lambda<Unit> implements Function1<byte[], Unit> {
    /**
     * The string callback shared with the failure handler for the same request, which passes a
     * message where this class passes null.
     */
    public final Function1<String, Unit> $callback;

    public EmptyResponseCallback(Function1<? super String, Unit> function1) {
        super(1);
        this.$callback = (Function1<String, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(byte[] bArr) {
        invoke2(bArr);
        return Unit.INSTANCE;
    }

    // A successful response reports no error
    public final void invoke2(byte[] bArr) {
        this.$callback.invoke(null);
    }
}
