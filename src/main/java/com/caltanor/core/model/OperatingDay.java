package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import app.json.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a delivery method's schedule: its name as shown (e.g. "Amanhã, 17/12") and its time
 * slots in order.
 */
public class OperatingDay implements Serializable {
    public static final Companion Companion = new Companion();

    @SerializedName("display_name")
    public String displayName;
    @SerializedName("operating_times")
    public List<OperatingTime> operatingTimes = new ArrayList<>();

    public final String getDisplayName() {
        return this.displayName;
    }

    public final List<OperatingTime> getOperatingTimes() {
        return this.operatingTimes;
    }

    @Override
    public String toString() {
        return "OperatingDay(displayName=" + this.displayName + ", operatingTimes=" + this.operatingTimes + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The days as lines of "day: start - end" (several ranges joined with " e "), e.g.
         * "Segunda-feira: 08h00 - 22h00"; a day without ranges reads "fechado".
         */
        public final String format(List<OperatingDay> days) {
            StringBuilder text = new StringBuilder();
            for (OperatingDay day : days) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(day.getDisplayName()).append(": ");
                List<OperatingTime> times = day.getOperatingTimes();
                if (times == null || times.isEmpty()) {
                    text.append("fechado");
                    continue;
                }
                for (int i = 0; i < times.size(); i++) {
                    if (i > 0) {
                        text.append(" e ");
                    }
                    text.append(JsonUtils.formatTime(times.get(i).getStartTime())).append(" - ")
                            .append(JsonUtils.formatTime(times.get(i).getEndTime()));
                }
            }
            return text.toString();
        }
    }
}
