package app.cart;

import app.ui.callbacks.ParamChecksKt;

import de.Unit;

import ne.Function3;

import oe.Lambda;

import p4.b0_2;
import p4.x_2;

/**
 * Ignores all three arguments beyond the checkParamsNotNull call and returns Unit. Use the shared
 * INSTANCE.
 */
public final class NoOpRequestConfigurerTwo extends Lambda implements Function3 {
    public static final NoOpRequestConfigurerTwo INSTANCE = new NoOpRequestConfigurerTwo();

    public NoOpRequestConfigurerTwo() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        x_2 httpRequest = (x_2) obj;
        ParamChecksKt.checkParamsNotNull(httpRequest, "$noName_0", (b0_2) obj2, "$noName_1", (w4.a) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
