/*
 * Turns a byte-array success result into a bare completion signal. The bytes are checked for null
 * but otherwise ignored, and the optional no-argument callback runs if one was given.
 */
package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ByteArrayDoneCallback extends Lambda<Unit> implements Function1<byte[], Unit> {
    public final Function0<Unit> callback;

    public ByteArrayDoneCallback(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override
    public Unit invoke(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "it");
        Function0<Unit> function0 = this.callback;
        // A null callback is allowed, and the result is then simply dropped.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
