/*
 * Adds a tapped search result to the cart and refreshes the search screen. The product goes to the
 * CartManager singleton through addProductWithDefaults. Then the results list is told to rebind
 * and the activity's cart button is updated. The cart change happens first, so a later failure
 * does not undo it.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;
import app.databinding.search.DeliveryDialogBinding;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.products.model.Product;

import java.util.Objects;

/**
 * Refresh action that adds a product to the cart, notifies the adapter, and updates the cart button
 * in ProductsSearchActivity.
 */
public final class ProductSearchAddAction extends Lambda implements Function1 {

  public final ProductsSearchActivity activity;

  public ProductSearchAddAction(ProductsSearchActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object obj) {
    Product product = (Product) obj;
    Intrinsics.checkNotNullParameter(product, "it");
    int requestCode = ProductsSearchActivity.defaultCode;
    Objects.requireNonNull(activity);
    // The 0 and 2 are passed through unchanged to addProductWithDefaults.
    CartManager.addProductWithDefaults(CartManager.Companion.instance(), product, 0, 2);
    DeliveryDialogBinding binding = activity.binding;
    // The binding must be initialized by now. If it is not, the product is already in the cart
    // when the exception is thrown.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
    // A RecyclerView with no adapter set yet skips the rebind but still updates the cart button.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    activity.updateCartButton();
    return Unit.INSTANCE;
  }
}
