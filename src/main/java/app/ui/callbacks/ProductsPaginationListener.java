package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.search.DeliveryDialogBinding;
import app.ui.scroll.EndlessScrollListener;
import com.caltanor.core.activities.ProductsSearchActivity;

/**
 * Endless scroll listener that loads the next page of products when the user scrolls to the
 * bottom. Guards against loading while a request is already in progress.
 */
public final class ProductsPaginationListener extends EndlessScrollListener {

  public final ProductsSearchActivity activity;

  public ProductsPaginationListener(ProductsSearchActivity activity, RecyclerView.LayoutManager layoutManager) {
    // The layout manager must be a GridLayoutManager, or this cast throws.
    super(1, (GridLayoutManager) layoutManager);
    this.activity = activity;
  }

  @Override
  public void onLoadMore(int i) {
    // A call made while a load is running is dropped, not queued, and the page counter does not
    // advance.
    if (!activity.isLoading) {
      // The page is advanced before the request, and the search uses the field's current text.
      activity.currentPage++;
      activity.isLoading = true;
      DeliveryDialogBinding binding = activity.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      activity.searchProducts(((EditText) binding.searchField).getText().toString(), activity.currentPage);
    }
  }
}
