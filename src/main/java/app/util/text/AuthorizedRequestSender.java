package app.util.text;

import app.config.AppContext;

/**
 * RetryAfterAuthHandler queues this on 401. When it runs, it resends the stored request with an
 * Authorization header and passes the callback on.
 */
public final class AuthorizedRequestSender extends oe.j_2 implements ne.p {

    public final p4.x_2 request;
    public final p4.c0_2<Object> sender;
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2> callback;

    public AuthorizedRequestSender(p4.x_2 request, p4.c0_2<Object> sender, ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<Object, ? extends p4.p>, de.n_2> callback) {
        super(2);
        this.request = request;
        this.sender = sender;
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        String authHeader = (String) obj;
        String authScheme = (String) obj2;

        // The token is read when this runs, not at construction, so the token stored after
        // re-authentication is the one sent.
        String str = a0.d.l("Bearer ", AppContext.getAuthPrefs().getToken(""));
        p4.x_2 httpRequest = request.i("Authorization", str);

        RequestSenderUtil.send(httpRequest, sender, callback);

        return de.n_2.a;
    }
}
