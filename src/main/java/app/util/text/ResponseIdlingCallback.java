package app.util.text;

import android.util.Log;

import app.idling.CoroutineMarker;

/**
 * Passes the stored request, response and result to the callback. The p4.p argument is only
 * checked and is not forwarded.
 */
public final class ResponseIdlingCallback extends oe.j_2 implements ne.l_2 {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<byte[], ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;
    public final p4.b0_2 response;
    public final w4.a<byte[], p4.p> result;

    public ResponseIdlingCallback(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<byte[], ? extends p4.p>, de.n_2> callback, p4.x_2 request, p4.b0_2 response, w4.a<byte[], ? extends p4.p> result) {
        super(1);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<byte[], ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
        this.response = response;
        this.result = (w4.a<byte[], p4.p>) result;
    }

    @Override
    public Object g(Object obj) {
        p4.p it = (p4.p) obj;
        a0.d.g(it, "it");
        callback.c(request, response, result);
        // The counter is decremented after the callback returns, so it drops only once the
        // callback has run.
        CoroutineMarker.CoroutineMarker.decrement();
        Log.d("IDLING_RESOURCES", a0.d.l("Decremented for: ", request.n()));
        return de.n_2.a;
    }
}
