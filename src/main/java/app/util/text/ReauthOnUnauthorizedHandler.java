package app.util.text;

import app.analytics.AuthRetryQueue;

/**
 * Unlike RetryAfterAuthHandler, this handler treats 503 like any other code. Every code except 401
 * goes straight to the callback.
 */
public final class ReauthOnUnauthorizedHandler extends oe.j_2 implements ne.l_2 {

    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;
    public final p4.b0_2 response;
    public final w4.a<t4.a, p4.p> result;
    public final p4.x_2 retryRequest;

    public ReauthOnUnauthorizedHandler(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<t4.a, ? extends p4.p>, de.n_2> callback, p4.x_2 request, p4.b0_2 response, w4.a<t4.a, ? extends p4.p> result, p4.x_2 retryRequest) {
        super(1);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
        this.response = response;
        this.result = (w4.a<t4.a, p4.p>) result;
        this.retryRequest = retryRequest;
    }

    @Override
    public Object g(Object obj) {
        p4.p it = (p4.p) obj;
        a0.d.g(it, "it");
        // On 401 the callback is not called now. AuthorizedRequestSenderSimple resends
        // retryRequest and passes the callback on.
        if (it.p.b_4 == 401) {
            AuthRetryQueue.AuthRetryQueue.enqueue(new AuthorizedRequestSenderSimple(retryRequest, callback));
        } else {
            callback.c(request, response, result);
        }
        return de.n_2.a;
    }
}
