package callbacks;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Category;

import app.recommendation.MixCache;

/**
 * Observer of two home view-model streams on ProductsActivity. Mode 0 watches the selected
 * category: its fragment is shown and its name becomes the toolbar title. Mode 1 watches the
 * home-view load signal: the side menu is rebuilt from the categories now in MixCache.
 */
public final class CategoryObserver implements Observer {

    public final ProductsActivity activity;
    public final int mode;

    public CategoryObserver(ProductsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        ProductsActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Category category = (Category) value;
                // null is only the state before the first home-view load selects a category.
                if (category == null) {
                    return;
                }
                activity.showCategoryFragment(category);
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(category.getDisplayName());
                }
                return;
            }
            default:
                // The posted value is only a signal; the categories come from MixCache.
                if (!MixCache.categories.isEmpty()) {
                    activity.populateSideMenu();
                }
        }
    }
}
