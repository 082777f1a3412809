package app.checkout;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
   public final int action;
   public final BannerInfoDialog owner;

   public DialogCloseListener(BannerInfoDialog owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   /**
    * Both branches make the same call on the owner, so every action value behaves the same.
    */
   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            com.google.android.material.bottomsheet.b dialog = this.owner;
            a0.d.g(dialog, "this$0");
            dialog.C0();
            return;
         }
         default: {
            com.google.android.material.bottomsheet.b dialog = this.owner;
            a0.d.g(dialog, "this$0");
            dialog.C0();
            return;
         }
      }
   }
}
