package app.order;

import java.util.List;
import java.util.Locale;

/**
 * Reacts to a subcategory tab under $parentCategory. Only c does any work; a and b do nothing.
 */
public final class SubcategoryTabListener implements com.google.android.material.tabs.TabLayout.d {
    public final app.order.UnsectionedProductsFragment $viewModel;
    public final com.caltanor.core.products.model.Category $parentCategory;
    public final com.caltanor.core.products.model.Category $category;

    public SubcategoryTabListener(app.order.UnsectionedProductsFragment fragment, com.caltanor.core.products.model.Category parentCategory, com.caltanor.core.products.model.Category category) {
        super();
        $viewModel = fragment;
        $parentCategory = parentCategory;
        $category = category;
    }

    @Override
    public void a(com.google.android.material.tabs.TabLayout.f tab) {
    }

    @Override
    public void b(com.google.android.material.tabs.TabLayout.f tab) {
    }

    @Override
    public void c(com.google.android.material.tabs.TabLayout.f tab) {
        if (tab != null) {
            app.order.UnsectionedProductsFragment parentFragment = $viewModel;
            com.caltanor.core.products.model.Category parentCategory = $parentCategory;
            com.caltanor.core.products.model.Category category = $category;
            int subcategoryPosition = tab.d;
            String str = null;
            // The first tab stands for "all subcategories"
            if (subcategoryPosition - 1 < 0) {
                // Choosing the first tab always clears the subcategory and sends no events.
                parentFragment.getViewModel().setSelectedSubcategory(null);
            } else {
                com.caltanor.core.products.model.Category currentSubcategory = (com.caltanor.core.products.model.Category) parentFragment.getViewModel().getSelectedSubcategoryLiveData().d();
                Integer currentSubcategoryId = currentSubcategory == null ? null : Integer.valueOf(currentSubcategory.getId());
                List<com.caltanor.core.products.model.Category> subcategories = parentCategory == null ? null : parentCategory.getSubcategories();
                // Tab p maps to subcategory p - 1, so tab 3 selects index 2. A null parent or a
                // null list gives null.
                com.caltanor.core.products.model.Category clickedSubcategory = subcategories == null ? null : subcategories.get(tab.d - 1);
                // Work continues only when a0.d.b returns false for the clicked id and the
                // selected subcategory id.
                if (!a0.d.b(clickedSubcategory == null ? null : Integer.valueOf(clickedSubcategory.getId()), currentSubcategoryId)) {
                    parentFragment.getViewModel().setSelectedSubcategory(clickedSubcategory);
                    String categoryName;
                    String filteredCategoryName;
                    if (category != null && (categoryName = category.getName()) != null) {
                        // Only $category's name goes through we.i_2.A on its own. The parent and
                        // subcategory names are only lowercased before joining, using the device
                        // locale.
                        filteredCategoryName = we.i_2.A(categoryName.toLowerCase(Locale.getDefault()), " ", "_", false, 4);
                    } else {
                        filteredCategoryName = null;
                    }
                    String parentName;
                    String filteredParentName;
                    if (parentCategory != null && (parentName = parentCategory.getName()) != null) {
                        filteredParentName = parentName.toLowerCase(Locale.getDefault());
                    } else {
                        filteredParentName = null;
                    }
                    String subcategoryName;
                    String filteredSubcategoryName;
                    if (clickedSubcategory != null && (subcategoryName = clickedSubcategory.getName()) != null) {
                        filteredSubcategoryName = subcategoryName.toLowerCase(Locale.getDefault());
                    } else {
                        filteredSubcategoryName = null;
                    }
                    // Keys run from broad to narrow: category, category_parent, then
                    // category_parent_subcategory. Any null name appears as the text "null".
                    List<String> categories = k8.u_2.r(new String[] {filteredCategoryName,
                            we.i_2.A(filteredCategoryName + "_" + filteredParentName, " ", "_", false, 4),
                            we.i_2.A(filteredCategoryName + "_" + filteredParentName + "_" + filteredSubcategoryName, " ", "_", false, 4)});
                    // Events and tracking are sent only when the CRM module is present. No age
                    // check runs at this level.
                    if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                        ne.a<de.n_2> categoryViewEvent = new app.recommendation.CategoryViewEvent(categories);
                        if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                            categoryViewEvent.a();
                        }
                        app.analytics.AnalyticsTracker tracker = app.analytics.AnalyticsTracker.instance;
                        String displayName = category != null ? category.getDisplayName() : null;
                        String displayName2 = parentCategory != null ? parentCategory.getDisplayName() : null;
                        if (clickedSubcategory != null) {
                            str = clickedSubcategory.getDisplayName();
                        }
                        // Tracking receives the three display names in the same order as the keys.
                        tracker.trackCategorySelected(displayName, displayName2, str);
                    }
                }
            }
        }
    }
}
