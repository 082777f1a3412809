/*
 * Handles the result of a banner product lookup for a BannerInfoDialog, as a two-argument Kotlin
 * function that takes the product list and a nullable error text. Whatever the outcome, it first
 * hides the dialog's spinner and shows the product recycler. With no error, it replaces the
 * contents of the dialog's products list and has the adapter redraw. With an error, it shows a
 * long toast and leaves the old products in place. Each read of the dialog's binding throws if the
 * binding is not yet set.
 */
package app.checkout;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.views.SpinnerView;

import java.util.List;

import app.analytics.ToastHolder;
import app.databinding.ActivityViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerProductsHandler extends Lambda implements Function2 {

  public final BannerInfoDialog outer;

  public BannerProductsHandler(BannerInfoDialog outer) {
    super(2);
    this.outer = outer;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    List mixes = (List) p1;
    String error = (String) p2;

    // The list must be non-null even on failure. A null error is what marks success.
    Intrinsics.checkNotNullParameter(mixes, "mixes");

    ActivityViewBinding binding = outer.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((SpinnerView) binding.activityIndicator).setVisibility(View.GONE);

    ActivityViewBinding binding2 = outer.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ((RecyclerView) binding2.productsRecyclerView).setVisibility(View.VISIBLE);

    if (error == null) {
      // Clearing first makes the list hold exactly the new results, so a later call with fewer
      // items leaves no stale entries. The list is changed in place, which is why the adapter is
      // notified afterwards.
      outer.products.clear();
      outer.products.addAll(mixes);

      ActivityViewBinding binding3 = outer.binding;
      if (binding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      RecyclerView.Adapter adapter = ((RecyclerView) binding3.productsRecyclerView).getAdapter();

      if (adapter != null)
        adapter.notifyDataSetChanged();
    } else {
      Context context = outer.getContext();

      // getContext is null while the dialog is detached, and then the error is dropped without any
      // message.
      if (context != null) {
        String message = "Ocorreram erros ao consultar os produtos do banner (" + error + ")";
        Intrinsics.checkNotNullParameter(context, "context");

        // Replace any toast still on screen with the new one
        Toast previous = ToastHolder.currentToast;
        if (previous != null)
          previous.cancel();
        ToastHolder.currentToast = null;

        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(context, message, 1);
        // Kept in ToastHolder so that the next toast shown this way can cancel this one first.
        ToastHolder.currentToast = toast;
        if (toast != null)
          toast.show();
      }
    }

    return Unit.INSTANCE;
  }

}
