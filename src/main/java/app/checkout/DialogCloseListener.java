/*
 * Handles clicks on an info dialog's buttons. The action code picks a branch, but both branches
 * dismiss the owning dialog, so every code closes it.
 */
package app.checkout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
   public final int action;
   public final BannerInfoDialog owner;

   public DialogCloseListener(BannerInfoDialog owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            BottomSheetDialogFragment dialog = this.owner;
            // The check throws if the owner is null, before dismiss is reached.
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            return;
         }
         default: {
            BottomSheetDialogFragment dialog = this.owner;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            return;
         }
      }
   }
}
