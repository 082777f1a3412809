package app.util.text;

/**
 * The t4.a counterpart of DualResultDispatcher. It attaches a forwarding handler and a 401 handler
 * to every result.
 */
public final class ResultDispatcher extends oe.j_2 implements ne.q_2 {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;

    public ResultDispatcher(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<t4.a, ? extends p4.p>, de.n_2> callback, p4.x_2 request) {
        super(3);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
    }

    @Override
    public Object c(Object obj, Object obj2, Object obj3) {
        p4.x_2 request = (p4.x_2) obj;
        p4.b0_2 response = (p4.b0_2) obj2;
        w4.a result = (w4.a) obj3;
        a0.d.g(request, "request");
        a0.d.g(response, "response");
        a0.d.g(result, "result");
        i.b.j(result, new ResultIdlingCallbackT4(callback, request, response, result));
        // this.request, fixed at construction, is what gets resent on 401. The request argument
        // only reaches the callback.
        i.b.e(result, new ReauthOnUnauthorizedHandler(callback, request, response, result, this.request));
        return de.n_2.a;
    }
}
