package fragments;

import app.order.UnsectionedProductsFragment;

/**
 * The offers page (category id 0) under the name ProductsActivity uses: the unsectioned product
 * list with its subcategory tabs.
 */
public final class OffersFragment extends UnsectionedProductsFragment {
}
