/*
 * Callback for the Pix payment countdown on the order detail screen. formatTime turns the
 * remaining milliseconds into a minutes-and-seconds label. onFinish swaps the Pix area for the
 * not-concluded container by changing view visibility through the activity's binding.
 */
package orders.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.caltanor.core.orders.activities.OrderDetailActivity;

import app.databinding.order.TimerScreenBinding;
import app.pix.PixCallback;

public final class PaymentTimerCallback implements PixCallback {
    public final OrderDetailActivity activity;

    public PaymentTimerCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    // formats the remaining time as m:ss
    @Override
    public String formatTime(long millis) {
        // Integer division drops the leftover milliseconds, so 65999 ms counts as 65 seconds.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        // Minutes are not capped at 59, so 3725000 ms gives 62 minutes and 5 seconds, shown as
        // 62:05.
        long remainingSeconds = seconds % 60;

        StringBuilder timerText;

        // Single-digit seconds get a leading zero. For 65000 ms this gives 1 minute and 5 seconds,
        // built as 1:0 followed by 5, which is 1:05. For 600000 ms it gives 10:00.
        if (String.valueOf(remainingSeconds).length() < 2) {
            timerText = new StringBuilder();
            timerText.append(minutes);
            timerText.append(":0");
        } else {
            timerText = new StringBuilder();
            // Two-digit seconds are appended without padding, so 95000 ms becomes 1:35.
            timerText.append(minutes).append(':');
        }

        timerText.append(remainingSeconds);
        return timerText.toString();
    }

    // the payment time ran out: hide the Pix views and show the not-concluded notice
    @Override
    public void onFinish() {
        // Each view comes from a fresh read of the activity's binding. Any read throws
        // UninitializedPropertyAccessException if the binding was never set, and views hidden
        // before that point stay hidden.
        TimerScreenBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View timer = binding.timer;
        Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
        timer.setVisibility(View.GONE);

        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View timerText = binding.timerText;
        Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
        timerText.setVisibility(View.GONE);

        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View pixContainer = binding.pixContainer;
        Intrinsics.checkNotNullExpressionValue(pixContainer, "binding.pixContainer");
        pixContainer.setVisibility(View.GONE);

        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View pixHowToPayText = binding.pixHowToPayText;
        Intrinsics.checkNotNullExpressionValue(pixHowToPayText, "binding.pixHowToPayText");
        pixHowToPayText.setVisibility(View.GONE);

        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View copyCodeContainer = binding.copyCodeContainer;
        Intrinsics.checkNotNullExpressionValue(copyCodeContainer, "binding.copyCodeContainer");
        copyCodeContainer.setVisibility(View.GONE);

        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View paymentNotConcludedContainer = binding.paymentNotConcludedContainer;
        Intrinsics.checkNotNullExpressionValue(paymentNotConcludedContainer, "binding.paymentNotConcludedContainer");
        // Made visible last, after the timer, its text, the Pix container, the instructions and
        // the copy-code container are all gone.
        paymentNotConcludedContainer.setVisibility(View.VISIBLE);
    }
}
