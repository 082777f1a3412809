/*
 * Three-argument callback for a Fuel request, response and Result that passes all three to
 * ParamChecksKt.checkParamsNotNull and then returns Unit. It keeps no state, so the single shared
 * INSTANCE can serve every caller.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EventCallback extends Lambda implements Function3 {
    public static final EventCallback INSTANCE = new EventCallback();

    public EventCallback() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ParamChecksKt.checkParamsNotNull((Request) obj, "$noName_0", (Response) obj2, "$noName_1", (Result) obj3, "$noName_2");
        return Unit.INSTANCE;
    }
}
