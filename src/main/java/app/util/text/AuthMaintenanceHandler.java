package app.util.text;

import android.app.Activity;
import android.content.Intent;

import app.analytics.AuthRetryQueue;
import app.config.AppContext;
import com.caltanor.core.activities.MaintenanceActivity;

/**
 * Acts on the p4.p value it receives. On 401 it queues a re-authenticated retry. On 503 it opens
 * the maintenance screen. Any other code goes straight to the callback.
 */
public final class AuthMaintenanceHandler extends oe.j_2 implements ne.l_2 {
    public final ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2> callback;
    public final p4.x_2 request;
    public final p4.b0_2 response;
    public final w4.a<Object, p4.p> result;
    public final p4.x_2 retryRequest;
    public final p4.c0_2<Object> retryHandler;

    public AuthMaintenanceHandler(ne.q_2<? super p4.x_2, ? super p4.b0_2, ? super w4.a<Object, ? extends p4.p>, de.n_2> callback, p4.x_2 request, p4.b0_2 response, w4.a<Object, ? extends p4.p> result, p4.x_2 retryRequest, p4.c0_2<Object> retryHandler) {
        super(1);
        this.callback = (ne.q_2<p4.x_2, p4.b0_2, w4.a<Object, ? extends p4.p>, de.n_2>) (ne.q_2) callback;
        this.request = request;
        this.response = response;
        this.result = (w4.a<Object, p4.p>) result;
        this.retryRequest = retryRequest;
        this.retryHandler = retryHandler;
    }

    @Override
    public Object g(Object obj) {
        p4.p it = (p4.p) obj;
        a0.d.g(it, "it");
        // On 401 the retry uses the retryRequest and retryHandler given at construction, not the
        // request that produced this result.
        int statusCode = it.p.b_4;
        if (statusCode == 401) {
            // Re-authenticate, then retry the original request
            AuthRetryQueue.AuthRetryQueue.enqueueRetry(new NeighborhoodLoadCallback(retryRequest, retryHandler, callback));
        } else if (statusCode != 503) {
            callback.c(request, response, result);
        } else {
            // On 503 the callback is never called, so its caller receives no result.
            Activity activity = AppContext.getCurrentActivity();
            Intent intent = new Intent(activity, MaintenanceActivity.class);
            // New task, clearing the existing one
            intent.setFlags(268566528);
            Activity activity2 = AppContext.getCurrentActivity();
            if (activity2 != null) {
                activity2.startActivity(intent);
            }
        }
        return de.n_2.a;
    }
}
