/*
 * Reports a failed custom-review request to the caller's (review, message) callback, and the
 * review is always null. The status of the captured response decides the message. A 404 gives
 * null, so the receiver sees no review and no error. Any other status passes the Fuel error's
 * localized message.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Response;
import com.caltanor.core.model.customreviews.CustomReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomReviewErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    /**
     * Captured at construction. Its status code, not the error's own response, chooses between the
     * two branches.
     */
    public final Response response;
    public final Function2<CustomReview, String, Unit> callback;

    public CustomReviewErrorCallback(Response response, Function2<? super CustomReview, ? super String, Unit> function2) {
        super(1);
        this.response = response;
        this.callback = (Function2<CustomReview, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        Intrinsics.checkNotNullParameter(requestException2, "it");
        // Not found: neither a review nor an error message
        if (this.response.getStatusCode() == 404) {
            this.callback.invoke(null, null);
        } else {
            this.callback.invoke(null, requestException2.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
