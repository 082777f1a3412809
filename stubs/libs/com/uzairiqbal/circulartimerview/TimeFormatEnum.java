// Small stand-in for the CircularTimerView library (com.uzairiqbal; no registry serves it),
// written from the app's calls: the unit of the time given to setCircularTimerListener(...).
package com.uzairiqbal.circulartimerview;

public enum TimeFormatEnum {
    MILLIS(1L),
    SECONDS(1000L),
    MINUTES(60_000L),
    HOUR(3_600_000L),
    DAY(86_400_000L);

    private final long millis;

    TimeFormatEnum(long millis) {
        this.millis = millis;
    }

    long toMillis(long amount) {
        return amount * millis;
    }
}
