/*
 * Reports a failed profile request to the same (profile, message) callback the success path uses,
 * with a null profile and the Fuel error's localized message. Nothing is saved to storage on this
 * path.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import com.caltanor.core.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserProfileErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function2<UserProfile, String, Unit> callback;

    public UserProfileErrorCallback(Function2<? super UserProfile, ? super String, Unit> function2) {
        super(1);
        this.callback = (Function2<UserProfile, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelError requestException) {
        FuelError requestException2 = requestException;
        // A null error throws here, before the callback is reached.
        Intrinsics.checkNotNullParameter(requestException2, "it");
        this.callback.invoke(null, requestException2.getLocalizedMessage());
        return Unit.INSTANCE;
    }
}
