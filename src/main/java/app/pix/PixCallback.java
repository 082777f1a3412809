package app.pix;

import com.uzairiqbal.circulartimerview.CircularTimerListener;

/**
 * Listener of a Pix payment countdown: the text shown on each tick, and what to hide when the
 * payment time is over.
 */
public interface PixCallback extends CircularTimerListener {
    String formatCountdown(long millisUntilFinished);

    void hidePixContainer();

    @Override
    default String updateDataOnTick(long remainingTimeInMs) {
        return formatCountdown(remainingTimeInMs);
    }

    @Override
    default void onTimerFinished() {
        hidePixContainer();
    }
}
