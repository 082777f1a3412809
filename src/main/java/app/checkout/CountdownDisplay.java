/*
 * Supplies the countdown callbacks for a payment bottom sheet. It turns the remaining milliseconds
 * into a minutes-and-seconds label and, when the countdown ends, replaces the timer views with a
 * not-concluded panel. Both methods work through the owning sheet, and the second reads the
 * sheet's view binding, which must already be set.
 */
package app.checkout;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.databinding.order.TimerLayoutBinding;
import com.uzairiqbal.circulartimerview.CircularTimerView;
import app.pix.PixCallback;

public final class CountdownDisplay implements PixCallback {
   public final PixPaymentBottomSheet owner;

   public CountdownDisplay(PixPaymentBottomSheet owner) {
      this.owner = owner;
   }

   @Override
   public String formatTime(long millis) {
      // Integer division drops the sub-second part, so 65999 ms counts as 65 whole seconds and is
      // shown as 1:05.
      long totalSeconds = millis / 1000L;
      long secondsPerMinute = 60L;
      long minutes = totalSeconds / secondsPerMinute;
      long seconds = totalSeconds % secondsPerMinute;
      StringBuilder builder;
      // Seconds below 10 get a leading zero. Minutes are never padded and are not capped at 59, so
      // 600000 ms gives 10:00.
      if (String.valueOf(seconds).length() < 2) {
         builder = new StringBuilder();
         builder.append(minutes);
         builder.append(":0");
      } else {
         builder = new StringBuilder();
         builder.append(minutes);
         builder.append(':');
      }

      builder.append(seconds);
      return builder.toString();
   }

   @Override
   public void onTimerFinished() {
      // Each read of the binding throws an uninitialized-property exception if the owner has not
      // set it yet.
      TimerLayoutBinding binding = this.owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View panel = binding.panel;
      Intrinsics.checkNotNullExpressionValue(panel, "binding.paymentNotConcludedContainer");
      // 0 is View.VISIBLE. The timer and its text below get 8, View.GONE, so they stop taking
      // layout space.
      panel.setVisibility(0);
      binding = this.owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View timer = (CircularTimerView) binding.timerView;
      Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
      timer.setVisibility(8);
      binding = this.owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View timerText = binding.timerText;
      Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
      timerText.setVisibility(8);
   }
}
