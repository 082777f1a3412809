package app.analytics;

import com.github.kittinunf.fuel.core.FuelError;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Failure side of MerconnectPayClient.authorizePayment: hands on (null, null, message), the
 * gateway's "message" when its body has one (a declined payment), else the error's own.
 */
public final class AuthorizeErrorCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public final Function3 callback;

    public AuthorizeErrorCallback(Function3 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(FuelError error) {
        String message = error.getLocalizedMessage();
        try {
            String gatewayMessage = new JSONObject(new String(error.getResponse().getData(), "UTF-8")).optString("message");
            if (gatewayMessage.length() > 0) {
                message = gatewayMessage;
            }
        } catch (Exception e) {
            // not a JSON body: the error's own message stays
        }
        this.callback.invoke(null, null, message);
        return Unit.INSTANCE;
    }
}
