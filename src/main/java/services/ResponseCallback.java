package services;

import com.caltanor.core.model.UserProfile;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Handler of the CRM "save user" request. The saved user comes back as JSON, nested under "user"
 * (the same key the request used) or as the whole body; the callback gets the parsed profile, or
 * null when the request failed or the body is not a user.
 */
public final class ResponseCallback extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
    public final Function1<UserProfile, Unit> callback;

    public ResponseCallback(Function1<? super UserProfile, Unit> function1) {
        super(3);
        this.callback = (Function1<UserProfile, Unit>) function1;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
        UserProfile profile = null;
        if (result instanceof Result.Success) {
            try {
                JSONObject body = new JSONObject((String) result.get());
                JSONObject user = body.optJSONObject("user");
                profile = UserProfile.Companion.fromJson(user != null ? user : body);
            } catch (Exception e) {
                // A body that is not a JSON object counts as a failed save.
                profile = null;
            }
        }
        this.callback.invoke(profile);
        return Unit.INSTANCE;
    }
}
