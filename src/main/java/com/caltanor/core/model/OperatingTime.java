/*
 * Gson-mapped time slot with value equality. equals compares the id, the enabled flag and all
 * three dates, treating nulls safely, and hashCode mixes the same five fields, so equal slots hash
 * alike in hash sets and maps. A slot whose enabled flag or dates changed between loads no longer
 * equals its old copy.
 */
package com.caltanor.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A delivery/pickup time slot of a day: from startTime to endTime, bookable until scheduleUntil,
 * and enabled unless full or past.
 */
public class OperatingTime implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("start_time")
    public Date startTime;
    @SerializedName("end_time")
    public Date endTime;
    @SerializedName("schedule_until")
    public Date scheduleUntil;
    @SerializedName("enabled")
    public boolean enabled;

    public final int getId() {
        return this.id;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final Date getScheduleUntil() {
        return this.scheduleUntil;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /** Same slot: same id, times and state (a selected slot is found again after a reload). */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperatingTime)) {
            return false;
        }
        OperatingTime that = (OperatingTime) other;
        // The int and boolean checks run first; the three dates go through same() because any of
        // them may be null.
        return this.id == that.id && this.enabled == that.enabled && same(this.startTime, that.startTime)
                && same(this.endTime, that.endTime) && same(this.scheduleUntil, that.scheduleUntil);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. Example: id 7, all dates null, enabled true:
        // 7→217→6727→208537, then 208537*31+1 = 6464648.
        int result = this.id;
        result = result * 31 + (this.startTime == null ? 0 : this.startTime.hashCode());
        result = result * 31 + (this.endTime == null ? 0 : this.endTime.hashCode());
        result = result * 31 + (this.scheduleUntil == null ? 0 : this.scheduleUntil.hashCode());
        return result * 31 + (this.enabled ? 1 : 0);
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a date.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        // The dates print through Date.toString, in the JVM default time zone.
        return "OperatingTime(id=" + this.id + ", startTime=" + this.startTime + ", endTime=" + this.endTime
                + ", scheduleUntil=" + this.scheduleUntil + ", enabled=" + this.enabled + ')';
    }
}
