/*
 * Delivers an already-parsed list of cart problems to the caller's callback as (problems, null).
 * It is the main-dispatcher half of the cart price check: CartPricesCheckCoroutine parses on a
 * background dispatcher and launches this coroutine on the main one, so the callback runs there.
 */
package app.api.callbacks;

import com.caltanor.core.model.CartCheckingProblem;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltanor.core.api.service.MerconnectApiService$peformCartPricesCheck$1$2$1$1", f = "MerconnectApiService.kt", l = {}, m = "invokeSuspend")
public final class CartProblemsNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function2<List<CartCheckingProblem>, String, Unit> callback;
    // Parsed by the launching coroutine before this one starts, and passed on as is.
    public final List<CartCheckingProblem> problems;

    public CartProblemsNotifier(Function2<? super List<CartCheckingProblem>, ? super String, Unit> function2, List<CartCheckingProblem> list, Continuation<? super CartProblemsNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<List<CartCheckingProblem>, String, Unit>) (Function2) function2;
        this.problems = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Copies the captured callback and list into a new instance tied to the completion.
        return (Continuation<Unit>) (Continuation) new CartProblemsNotifier(this.callback, this.problems, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        CartProblemsNotifier cartProblemsNotifier = new CartProblemsNotifier(this.callback, this.problems, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so running it directly completes the work before this
        // returns.
        cartProblemsNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.callback.invoke(this.problems, null);
        return Unit.INSTANCE;
    }
}
