package app.util.text;

import app.config.AppContext;

/**
 * Variant of AuthorizedRequestSender for t4.a results, queued by ReauthOnUnauthorizedHandler. It
 * takes no separate sender.
 */
public final class AuthorizedRequestSenderSimple extends oe.j_2 implements ne.p {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;

    public AuthorizedRequestSenderSimple(p4.x_2 request, ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<t4.a, ? extends p4.p>, de.n_2> callback) {
        super(2);
        this.request = request;
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<t4.a, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        String authHeader = (String) obj;
        String authScheme = (String) obj2;
        // The token is read when this runs, so the token stored after re-authentication goes into
        // the header.
        String str = a0.d.l("Bearer ", AppContext.getAuthPrefs().getToken(""));
        p4.x_2 httpRequest = request.i("Authorization", str);
        RequestSenderUtil.send(httpRequest, callback);
        return de.n_2.a;
    }
}
