package app.checkout;

import app.order.PixCountdownHelper;
import app.pix.PixCallback;

/**
 * Countdown of the Pix payment sheet: the time left as minutes:seconds; when it is over the sheet
 * closes, since the code can no longer be paid.
 */
public final class TimerFinishedListener implements PixCallback {
    public final PixPaymentBottomSheet sheet;

    public TimerFinishedListener(PixPaymentBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public String formatCountdown(long millisUntilFinished) {
        return new PixCountdownHelper(null).formatCountdown(millisUntilFinished);
    }

    @Override
    public void hidePixContainer() {
        if (sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }
}
