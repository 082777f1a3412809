/*
 * Completion handler for the category view event request. It ignores all three arguments and
 * returns Unit, so the send's outcome goes unused.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CategoryEventCallback extends Lambda implements Function3 {
    public static final CategoryEventCallback INSTANCE = new CategoryEventCallback();

    @Override
    public Object invoke(Object request, Object response, Object result) {
        return Unit.INSTANCE;
    }

    public CategoryEventCallback() {
        super(3);
    }
}
