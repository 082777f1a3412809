/*
 * Reads "weekday", "time_interval" and "send_time" from a successful response and passes them,
 * with a null message, to the caller's four-argument callback. Each value is kept only if it has
 * the expected type, two Integers and a String, and is otherwise passed as null. A missing key
 * makes org.json throw, and that exception reaches the caller unchanged.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.json.FuelJson;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class WeekdayTimeCallback extends Lambda<Unit> implements Function1<FuelJson, Unit> {
    public final Function4<Integer, Integer, String, String, Unit> callback;

    public WeekdayTimeCallback(Function4<? super Integer, ? super Integer, ? super String, ? super String, Unit> function4) {
        super(1);
        this.callback = (Function4<Integer, Integer, String, String, Unit>) function4;
    }

    @Override
    public Unit invoke(FuelJson httpResponse) {
        try {
            FuelJson httpResponse2 = httpResponse;
            Intrinsics.checkNotNullParameter(httpResponse2, "it");
            JSONObject jsonObject = httpResponse2.obj();
            Function4<Integer, Integer, String, String, Unit> function4 = this.callback;
            Object obj = jsonObject.get("weekday");
            // A number the parser stored as another type, such as Long or Double, also becomes
            // null here.
            Integer num = obj instanceof Integer ? (Integer) obj : null;
            Object obj2 = jsonObject.get("time_interval");
            Integer num2 = obj2 instanceof Integer ? (Integer) obj2 : null;
            Object obj3 = jsonObject.get("send_time");
            // The fourth argument stays null on success, and ScheduleErrorCallback uses that slot
            // for the message.
            function4.invoke(num, num2, obj3 instanceof String ? (String) obj3 : null, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
