/*
 * Receives the mixes loaded for the cart's impulse recommendations plus an error string, and
 * decides whether to show the recommendations dialog. The shared loading dialog is dismissed
 * first. With no error and at least one mix, a RecommendedProductsDialog gets the mixes, both
 * recommendation lists and the onDismiss callback, and a SHOWED_RECOMMENDED_CART_PRODUCTS flag is
 * stored in the activity's preferences. Otherwise onDismiss runs at once, so the caller's
 * continuation runs whether or not the dialog appears.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;

import app.checkout.RecommendedProductsDialog;
import app.dialog.ProgressDialogHolder;
import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.model.impulse.ImpulseRecommendation;

import java.util.List;

/**
 * Callback for CartActivity that dismisses any loading dialog, then shows
 * RecommendedProductsDialog with the provided recommendations and alternatives and records that it
 * was shown. On an error or if there are no mixes to show, the onDismiss callback is called
 * directly.
 */
public final class RecommendedProductsDialogHandler extends Lambda implements Function2 {

  public final CartActivity activity;
  public final List<ImpulseRecommendation> recommendations;
  public final Function0<Unit> onDismiss;
  public final List<ImpulseRecommendation> alternatives;

  public RecommendedProductsDialogHandler(
      List<ImpulseRecommendation> recommendations,
      List<ImpulseRecommendation> alternatives,
      Function0<Unit> onDismiss,
      CartActivity activity) {
    super(2);
    this.recommendations = recommendations;
    this.alternatives = alternatives;
    this.onDismiss = onDismiss;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    List mixes = (List) obj;
    String error = (String) obj2;
    // A null mixes list throws here, before the loading dialog is dismissed.
    Intrinsics.checkNotNullParameter(mixes, "mixes");
    Dialog dialog = ProgressDialogHolder.currentDialog;
    if (dialog != null && dialog.isShowing()) {
      Dialog loadingDialog = ProgressDialogHolder.currentDialog;
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }
    if (error == null && !mixes.isEmpty()) {
      RecommendedProductsDialog dialog2 = new RecommendedProductsDialog(mixes, recommendations, alternatives, onDismiss);
      // The dialog's own TAG labels the fragment transaction, so the fragment manager can look it
      // up by that tag.
      dialog2.show(activity.getSupportFragmentManager(), dialog2.TAG);
      // Written only on the path that shows the dialog, so an error or an empty result leaves the
      // flag untouched.
      activity.preferences.put("SHOWED_RECOMMENDED_CART_PRODUCTS", Boolean.TRUE);
    } else {
      onDismiss.invoke();
    }
    return Unit.INSTANCE;
  }
}
