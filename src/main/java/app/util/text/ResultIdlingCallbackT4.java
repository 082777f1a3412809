package app.util.text;

/**
 * Forwards the stored request, response and result to the callback without touching the idling
 * counter. ResultDispatcher attaches it next to ReauthOnUnauthorizedHandler.
 */
public final class ResultIdlingCallbackT4 extends oe.j_2 implements ne.l_2 {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;
    public final p4.b0_2 response;
    public final w4.a<t4.a, p4.p> result;

    public ResultIdlingCallbackT4(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<t4.a, ? extends p4.p>, de.n_2> callback, p4.x_2 request, p4.b0_2 response, w4.a<t4.a, ? extends p4.p> result) {
        super(1);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
        this.response = response;
        this.result = (w4.a<t4.a, p4.p>) result;
    }

    @Override
    public Object g(Object obj) {
        t4.a it = (t4.a) obj;
        a0.d.g(it, "it");
        callback.c(request, response, result);
        return de.n_2.a;
    }
}
