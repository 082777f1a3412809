/*
 * A dialog button listener that dismisses the dialog in mode 0 and cancels it in any other mode.
 * DISMISS and CANCEL are shared instances of the two modes, so callers need not create new ones.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.caltanor.core.activities.ProductDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissAction implements DialogInterface.OnClickListener {
   public final int mode;
   public static final DialogDismissAction DISMISS = new DialogDismissAction(0);
   public static final DialogDismissAction CANCEL = new DialogDismissAction(1);

   public DialogDismissAction(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         Intrinsics.checkNotNullParameter(dialog, "dialog");
         dialog.dismiss();
         break;
      default:
         int default_index = ProductDetailActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(dialog, "dialog");
         // cancel also triggers the dialog's OnCancelListener before closing it, which dismiss
         // does not.
         dialog.cancel();
      }
   }
}
