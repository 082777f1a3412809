/*
 * Reports the outcome of saving a list with a long toast. A null error shows the saved_list
 * string; any other value shows a Portuguese failure message with the error text in parentheses.
 * Both paths cancel the toast held in ToastHolder, store the new one there and show it, so the new
 * toast replaces the previous one rather than queueing behind it.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.Toast;

import app.analytics.ToastHolder;
import com.caltanor.core.activities.ProductDetailActivity;

import caltanor.fgl.com.cosmossupermercado.R;

/** Callback for displaying a toast with the result of saving a list in ProductDetailActivity. */
public final class SaveListResultToast extends Lambda implements Function1 {

  public final android.app.Activity activity;

  public SaveListResultToast(android.app.Activity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj) {
    String error = (String) obj;
    if (error == null) {
      Context ctx = activity;
      Intrinsics.checkNotNullParameter(ctx, "context");
      Toast previous = ToastHolder.currentToast;
      if (previous != null) {
        previous.cancel();
      }
      // The holder is cleared before makeText, so a failure while creating the toast does not
      // leave the cancelled toast stored.
      ToastHolder.currentToast = null;
      // 1 is Toast.LENGTH_LONG.
      Toast toast = Toast.makeText(ctx, ctx.getString(R.string.saved_list), 1);
      ToastHolder.currentToast = toast;
      if (toast != null) {
        toast.show();
      }
    } else {
      // For example, an error of "timeout" gives "Ocorreram erros ao salvar sua lista (timeout)".
      String message = "Ocorreram erros ao salvar sua lista (" + error + ")";
      Intrinsics.checkNotNullParameter(activity, "context");
      Toast previous2 = ToastHolder.currentToast;
      if (previous2 != null) {
        previous2.cancel();
      }
      ToastHolder.currentToast = null;
      Toast toast2 = Toast.makeText(activity, message, 1);
      ToastHolder.currentToast = toast2;
      if (toast2 != null) {
        toast2.show();
      }
    }
    return Unit.INSTANCE;
  }
}
