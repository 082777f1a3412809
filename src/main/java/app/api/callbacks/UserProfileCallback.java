/*
 * Builds a UserProfile from the "customer" object of a successful response and passes it, with a
 * null message, to the caller's (profile, message) callback. When saveToStorage is set and a
 * profile was built, it is written to storage before the callback runs.
 */
package app.api.callbacks;

import app.json.JsonUtils;
import com.github.kittinunf.fuel.json.FuelJson;
import com.caltanor.core.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserProfileCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final boolean saveToStorage;
    public final Function2<UserProfile, String, Unit> callback;

    public UserProfileCallback(boolean saveToStorage, Function2<? super UserProfile, ? super String, Unit> function2) {
        super(1);
        this.saveToStorage = saveToStorage;
        this.callback = (Function2<UserProfile, String, Unit>) function2;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        FuelJson httpResponse2 = httpResponse;
        Intrinsics.checkNotNullParameter(httpResponse2, "it");
        // String.valueOf turns a null object into the text "null" rather than throwing, and the
        // nested object is parsed again from that text.
        UserProfile profile = UserProfile.Companion.fromJsonString(String.valueOf(JsonUtils.getJSONObject(httpResponse2.obj(), "customer")));
        // A null profile is passed on unsaved.
        if (this.saveToStorage && profile != null) {
            profile.createOrUpdateStorage();
        }
        this.callback.invoke(profile, null);
        return Unit.INSTANCE;
    }
}
