/*
 * Shows a loading dialog and starts fetching an order's review, with ReviewErrorAction handling
 * the result. The dialog is stored in ProgressDialogHolder.currentDialog, which is where
 * ReviewErrorAction finds and closes it. The dialog must therefore be stored before the fetch
 * starts.
 */
package app.ui.callbacks;

import app.network.ApiClientHolder;
import app.checkout.LoadingDialog;
import app.dialog.ProgressDialogHolder;
import api.OrderApi;
import com.caltanor.core.activities.MarketMenuActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowProgressFetchAction extends Lambda implements Function0 {
   public final MarketMenuActivity activity;
   public final String key;
   public final int rating;
   public final int position;

   public ShowProgressFetchAction(MarketMenuActivity activity, String key, int rating, int position) {
      super(0);
      this.activity = activity;
      this.key = key;
      this.rating = rating;
      this.position = position;
   }

   @Override
   public Object invoke() {
      // The dialog is made non-cancelable, so it stays up until the callback closes it.
      MarketMenuActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "context");

      (ProgressDialogHolder.currentDialog = new LoadingDialog(activity, null, 2)).setCancelable(false);

      // The dialog is stored even for a finishing activity, but shown only while the activity is
      // not finishing.
      if (!activity.isFinishing()) {
         LoadingDialog dialog = ProgressDialogHolder.currentDialog;
         if (dialog != null) {
            dialog.show();
         }
      }

      OrderApi api = ApiClientHolder.INSTANCE.getApi();
      String key = this.key;
      // key is passed on as the order id, and rating and position travel unchanged to the review
      // dialog.
      ReviewErrorAction callbackLambda = new ReviewErrorAction(this.activity, key, this.rating, this.position);
      api.fetchOrderReview(key, callbackLambda);
      return Unit.INSTANCE;
   }
}
