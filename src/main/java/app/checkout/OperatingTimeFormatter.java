/*
 * Formats one OperatingTime as HTML: a bold start-to-end range from JsonUtils.formatTime, then a
 * line giving the scheduleUntil time as the cut-off for purchases. OperatingDayFormatter joins
 * these strings into each day's list.
 */
package app.checkout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.json.JsonUtils;
import com.caltanor.core.model.OperatingTime;

public final class OperatingTimeFormatter extends Lambda implements Function1 {
    public static final OperatingTimeFormatter INSTANCE = new OperatingTimeFormatter();

    public OperatingTimeFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        OperatingTime operatingTime = (OperatingTime) o;
        return "<b>" + JsonUtils.formatTime(operatingTime.getStartTime()) + " - " + JsonUtils.formatTime(operatingTime.getEndTime()) + "</b><br> (Para compras feitas até " + JsonUtils.formatTime(operatingTime.getScheduleUntil()) + ")";
    }
}
