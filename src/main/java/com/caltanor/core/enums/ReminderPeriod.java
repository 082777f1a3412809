package com.caltanor.core.enums;

/**
 * Unit of a list reminder's custom period, with its length in days; shown in the period spinner.
 */
public enum ReminderPeriod {
    DAY(1, "dias"),
    WEEK(7, "semanas"),
    MONTH(30, "meses");

    public final int days;
    public final String label;

    ReminderPeriod(int days, String label) {
        this.days = days;
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
