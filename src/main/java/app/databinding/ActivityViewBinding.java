package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltanor.core.views.SpinnerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of unsectioned_products_fragment (UnsectionedProductsFragment), which looks the views up
 * itself and hands them over in this order.
 */
public final class ActivityViewBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final SpinnerView activityIndicator;

  // Subcategory tabs of the selected category, led by "Todos"
  public final TabLayout categoriesTabLayout;

  // Shown when the category has no products
  public final TextView emptyTextView;

  public final TabLayout filtersTabLayout;

  public final RecyclerView productsRecyclerView;

  public final ConstraintLayout topContainer;

  // The same views under the names ProductsStateObserver uses
  public final SpinnerView spinner;
  public final TextView emptyText;

  public ActivityViewBinding(ConstraintLayout root, SpinnerView activityIndicator,
      TabLayout categoriesTabLayout, TextView emptyTextView, TabLayout filtersTabLayout,
      RecyclerView productsRecyclerView, ConstraintLayout topContainer) {
    this.root = root;
    this.activityIndicator = activityIndicator;
    this.categoriesTabLayout = categoriesTabLayout;
    this.emptyTextView = emptyTextView;
    this.filtersTabLayout = filtersTabLayout;
    this.productsRecyclerView = productsRecyclerView;
    this.topContainer = topContainer;
    this.spinner = activityIndicator;
    this.emptyText = emptyTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
