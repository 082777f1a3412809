package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentClickListener implements View.OnClickListener {

  public final int index;
  public final ScrollableBottomSheetFragment outer;

  public PaymentClickListener(ScrollableBottomSheetFragment outer, int index) {
    this.index = index;
    this.outer = outer;
  }

  /**
   * Index 0 only calls dismiss. Any other index first invokes the fragment's callback and then
   * calls dismiss, and that order is kept.
   */
  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0: {
        BottomSheetDialogFragment dialog = this.outer;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        return;
      }
      default: {
        ScrollableBottomSheetFragment fragment = this.outer;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.callback.invoke();
        fragment.dismiss();
        return;
      }
    }
  }

}
