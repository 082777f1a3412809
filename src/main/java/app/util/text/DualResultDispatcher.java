package app.util.text;

/**
 * Receives each completed Object request and attaches both a forwarding handler and the 401/503
 * handler to its result.
 */
public final class DualResultDispatcher extends oe.j_2 implements ne.q_2 {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;
    public final p4.c0_2<Object> sender;

    public DualResultDispatcher(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<Object, ? extends p4.p>, de.n_2> callback, p4.x_2 request, p4.c0_2<Object> sender) {
        super(3);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
        this.sender = sender;
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        p4.x_2 request = (p4.x_2) obj;
        p4.b0_2 response = (p4.b0_2) obj2;
        w4.a result = (w4.a) obj3;

        a0.d.g(request, "request");
        a0.d.g(response, "response");
        a0.d.g(result, "result");

        i.b.j(result, new ObjectResultDispatchCallback(callback, request, response, result));
        // this.request, fixed at construction, is what gets resent on 401. The request argument
        // only reaches the callback.
        i.b.e(result, new RetryAfterAuthHandler(callback, request, response, result, this.request, sender));

        return de.n_2.a;
    }
}
