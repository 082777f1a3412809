package app.pix;

import com.uzairiqbal.circulartimerview.CircularTimerListener;

/**
 * Listener of a Pix payment countdown: the text shown on each tick, and what to do when the
 * payment time is over (hide the Pix panel, close the sheet). The home's panel names these
 * formatCountdown / hidePixContainer; the payment sheet and the order detail name them formatTime
 * and onTimerFinished / onFinish: each implementer overrides one name of each pair.
 */
public interface PixCallback extends CircularTimerListener {
    default String formatCountdown(long millisUntilFinished) {
        return formatTime(millisUntilFinished);
    }

    default String formatTime(long millis) {
        return formatCountdown(millis);
    }

    default void hidePixContainer() {
        onFinish();
    }

    default void onFinish() {
    }

    @Override
    default String updateDataOnTick(long remainingTimeInMs) {
        return formatCountdown(remainingTimeInMs);
    }

    @Override
    default void onTimerFinished() {
        hidePixContainer();
    }
}
