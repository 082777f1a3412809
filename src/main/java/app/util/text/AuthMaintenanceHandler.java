/*
 * Routes a failed generic-typed request by the HTTP status of the FuelError given to invoke, and
 * only the status code is read from that argument. The constructor captures the original request,
 * response and result, which are forwarded untouched. It also captures a retry request and
 * deserializer, which are used only on 401 to build an AuthorizedRequestSender for
 * AuthRetryQueue.enqueueRetry. The direct forward and the queued sender both use the same
 * callback.
 */
package app.util.text;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Intent;

import app.analytics.AuthRetryQueue;
import app.config.AppContext;
import com.caltanor.core.activities.MaintenanceActivity;

/**
 * Acts on the FuelError value it receives. On 401 it queues a re-authenticated retry. On 503 it opens
 * the maintenance screen. Any other code goes straight to the callback.
 */
public final class AuthMaintenanceHandler extends Lambda implements Function1 {
    public final Function3<Request, Response, Result<Object, ? extends FuelError>, Unit> callback;
    public final Request request;
    public final Response response;
    public final Result<Object, FuelError> result;
    /**
     * Separate from request: only this one goes to the queued sender on 401, while request only
     * reaches the callback.
     */
    public final Request retryRequest;
    public final ResponseDeserializable<Object> retryHandler;

    public AuthMaintenanceHandler(Function3<? super Request, ? super Response, ? super Result<Object, ? extends FuelError>, Unit> callback, Request request, Response response, Result<Object, ? extends FuelError> result, Request retryRequest, ResponseDeserializable<Object> retryHandler) {
        super(1);
        this.callback = (Function3<Request, Response, Result<Object, ? extends FuelError>, Unit>) (Function3) callback;
        this.request = request;
        this.response = response;
        this.result = (Result<Object, FuelError>) result;
        this.retryRequest = retryRequest;
        this.retryHandler = retryHandler;
    }

    @Override
    public Object invoke(Object obj) {
        FuelError it = (FuelError) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: 404 is not 401 and differs from 503, so it reaches the callback with the stored
        // triple rather than with this FuelError.
        int statusCode = it.getResponse().getStatusCode();
        if (statusCode == 401) {
            // Re-authenticate, then retry the original request
            AuthRetryQueue.AuthRetryQueue.enqueueRetry(new AuthorizedRequestSender(retryRequest, retryHandler, callback));
        } else if (statusCode != 503) {
            callback.invoke(request, response, result);
        } else {
            // With no current activity the 503 case ends here: no screen is shown and the callback
            // is not called.
            Activity activity = AppContext.getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, MaintenanceActivity.class);
                // New task, clearing the existing one
                intent.setFlags(268566528);
                Activity activity2 = AppContext.getCurrentActivity();
                if (activity2 != null) {
                    activity2.startActivity(intent);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
