/*
 * Parses a successful custom-review response into a CustomReview and passes it, with a null error
 * message, to the caller's (review, message) callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import com.caltanor.core.model.customreviews.CustomReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomReviewCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function2<CustomReview, String, Unit> callback;

    public CustomReviewCallback(Function2<? super CustomReview, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<CustomReview, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        FuelJson httpResponse2 = httpResponse;
        Intrinsics.checkNotNullParameter(httpResponse2, "it");
        // The whole response body is read as a JSON object, and CustomReview.Companion.fromJson
        // builds the review from it.
        this.callback.invoke(CustomReview.Companion.fromJson(httpResponse2.obj()), null);
        return Unit.INSTANCE;
    }
}
