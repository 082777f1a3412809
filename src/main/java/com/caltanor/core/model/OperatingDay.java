package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a delivery method's schedule: its name as shown (e.g. "Amanhã, 17/12") and its time
 * slots in order.
 */
public class OperatingDay implements Serializable {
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
}
