package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the neighborhood input with one rule.
 */
public final class NeighborhoodFieldConfigurer extends Lambda implements Function1 {

    public final OnlinePaymentSheet owner;

    public NeighborhoodFieldConfigurer(OnlinePaymentSheet fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object arg) {
        u1.c_2 input = (v1.a) arg;
        Intrinsics.checkNotNullParameter(input, "$this$input");

        // NeighborhoodHintConfigurer is the second argument here, beside the rule that holds the
        // fragment.
        input.b(
                new NeighborhoodRule(owner),
                NeighborhoodHintConfigurer.INSTANCE
        );

        input.e = new CvvErrorHandler(owner);

        return Unit.INSTANCE;
    }
}
