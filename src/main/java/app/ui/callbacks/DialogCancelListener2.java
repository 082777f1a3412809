/*
 * Provides three shared dialog click listeners that differ only by the int kind fixed at
 * construction. Kinds 0 and 1 null-check the clicked dialog and cancel it. Kind 2 (the noop
 * instance) and any other value ignore the click. The which argument is never consulted, so every
 * button of a dialog behaves the same.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.caltanor.core.activities.OrderEditingCheckoutActivity;

/** Shared dialog click listener; kinds 0 and 1 cancel the dialog, any other kind does nothing. */
public final class DialogCancelListener2 implements DialogInterface.OnClickListener {

  public static final DialogCancelListener2 cancelWithFlag = new DialogCancelListener2(0);
  public static final DialogCancelListener2 cancelOnly = new DialogCancelListener2(1);
  public static final DialogCancelListener2 noop = new DialogCancelListener2(2);

  /**
   * Set once in the constructor; it selects the branch taken in onClick.
   */
  public final int kind;

  public DialogCancelListener2(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(final DialogInterface dialog, int which) {
    switch (kind) {
      case 0: {
        final int requestCode = OrderEditingCheckoutActivity.requestCode;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        return;
      }
      default:
        return;
    }
  }
}
