package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneValidationLambda extends Lambda implements Function1<v1.a, Unit> {
    /**
     * The lambda holds no state, so this one instance is shared.
     */
    public static final PhoneValidationLambda INSTANCE = new PhoneValidationLambda();

    public PhoneValidationLambda() {
        super(1);
    }

    @Override
    public Unit invoke(v1.a receiver) {
        // The receiver must be non-null; the error names it $this$conditional.
        Intrinsics.checkNotNullParameter(receiver, "$this$conditional");
        t1.b spec = receiver.h();
        spec.c(15);
        spec.d(16);
        // This is the message reported when the phone check fails.
        spec.b_4 = "O telefone inserido é inválido";
        return Unit.INSTANCE;
    }
}
