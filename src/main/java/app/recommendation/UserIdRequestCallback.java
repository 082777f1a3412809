/*
 * Completion handler for the event URL requests sent with the x-user-id header. It ignores the
 * request, response and result and returns Unit.
 */
package app.recommendation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class UserIdRequestCallback extends Lambda implements Function3 {
    public static final UserIdRequestCallback INSTANCE = new UserIdRequestCallback();

    @Override
    public Object invoke(Object request, Object response, Object result) {
        return Unit.INSTANCE;
    }

    public UserIdRequestCallback() {
        super(3);
    }
}
