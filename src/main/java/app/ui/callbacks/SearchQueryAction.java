/*
 * Starts a new product search from a query string. It empties the activity's results and tells the
 * list's adapter, so old items vanish at once. It then calls search with the query and 1.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DeliveryDialogBinding;
import com.caltanor.core.activities.ProductsSearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryAction extends Lambda implements Function1 {
   public final ProductsSearchActivity activity;

   public SearchQueryAction(ProductsSearchActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      String it = (String)value;
      Intrinsics.checkNotNullParameter(it, "it");
      // Results are cleared before the adapter is notified, so the refresh shows the emptied list.
      activity.searchResults.clear();

      DeliveryDialogBinding bindingObj = activity.binding;

      DeliveryDialogBinding binding = bindingObj;
      if (bindingObj == null) {
         // This always throws when the binding was never set, so the null assignment is never
         // used.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      RecyclerView listThisValue = (RecyclerView)binding.resultsList;
      RecyclerView.Adapter adapter = listThisValue.getAdapter();
      // Without an adapter the refresh is skipped, but the search still runs.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

      this.activity.search(it, 1);
      return Unit.INSTANCE;
   }
}
