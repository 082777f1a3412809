/*
 * Handles a tap on a subcategory tab in UnsectionedProductsFragment. Tab 0 clears the selected
 * subcategory. Any other tab maps to the parent's subcategory at the tab position minus one, and
 * becomes the selection when its id differs from the current one. A newly selected subcategory
 * also yields two or three path names for a CRM category-view event, plus a three-level analytics
 * call. Unlike CategoryTabSelectedListener, there is no age check and no tab redraw here.
 */
package app.order;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

/**
 * Reacts to a subcategory tab under $parentCategory. Only onTabSelected does any work;
 * onTabReselected and onTabUnselected do nothing.
 */
public final class SubcategoryTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    /**
     * Holds the fragment, not its view model; every view-model call goes through getViewModel().
     */
    public final app.order.UnsectionedProductsFragment $viewModel;
    public final com.caltanor.core.products.model.Category $parentCategory;
    /**
     * Its name comes first in the joined names and in analytics, before $parentCategory and the
     * clicked subcategory.
     */
    public final com.caltanor.core.products.model.Category $category;

    public SubcategoryTabListener(app.order.UnsectionedProductsFragment fragment, com.caltanor.core.products.model.Category parentCategory, com.caltanor.core.products.model.Category category) {
        super();
        $viewModel = fragment;
        $parentCategory = parentCategory;
        $category = category;
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        if (tab != null) {
            app.order.UnsectionedProductsFragment parentFragment = $viewModel;
            com.caltanor.core.products.model.Category parentCategory = $parentCategory;
            com.caltanor.core.products.model.Category category = $category;
            int subcategoryPosition = tab.getPosition();
            String str = null;
            // The first tab stands for "all subcategories"
            if (subcategoryPosition - 1 < 0) {
                // Clearing sends no events; the event and analytics are sent only when a specific
                // subcategory is chosen.
                parentFragment.getViewModel().setSelectedSubcategory(null);
            } else {
                com.caltanor.core.products.model.Category currentSubcategory = (com.caltanor.core.products.model.Category) parentFragment.getViewModel().getSelectedSubcategoryLiveData().getValue();
                // Null when nothing is selected, and two nulls count as equal, so clicking into an
                // empty selection with a null subcategory does nothing.
                Integer currentSubcategoryId = currentSubcategory == null ? null : Integer.valueOf(currentSubcategory.getId());
                List<com.caltanor.core.products.model.Category> subcategories = parentCategory == null ? null : parentCategory.getSubcategories();
                // Tab position 3 picks list index 2. A null parent or list gives a null
                // subcategory, whose id compares as null.
                com.caltanor.core.products.model.Category clickedSubcategory = subcategories == null ? null : subcategories.get(tab.getPosition() - 1);
                // Work continues only when Intrinsics.areEqual returns false for the clicked id and
                // the selected subcategory id.
                if (!Intrinsics.areEqual(clickedSubcategory == null ? null : Integer.valueOf(clickedSubcategory.getId()), currentSubcategoryId)) {
                    parentFragment.getViewModel().setSelectedSubcategory(clickedSubcategory);
                    String categoryName;
                    String filteredCategoryName;
                    if (category != null && (categoryName = category.getName()) != null) {
                        // Only $category's name goes through StringsKt.replace on its own. The
                        // parent and subcategory names are only lowercased before joining, using
                        // the device locale.
                        filteredCategoryName = StringsKt.replace(categoryName.toLowerCase(Locale.getDefault()), " ", "_", false);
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
                    // Example: category "Drinks", parent "Cold Drinks" and subcategory "Soda" give
                    // "drinks", "drinks_cold_drinks" and "drinks_cold_drinks_soda". Only the first
                    // entry can be null, so the list holds two or three names.
                    List<String> categories = CollectionsKt.listOfNotNull(new String[] {filteredCategoryName,
                            StringsKt.replace(filteredCategoryName + "_" + filteredParentName, " ", "_", false),
                            StringsKt.replace(filteredCategoryName + "_" + filteredParentName + "_" + filteredSubcategoryName, " ", "_", false)});
                    // Both the event and the analytics call require the CRM module.
                    if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                        Function0<Unit> categoryViewEvent = new app.recommendation.CategoryViewEvent(categories);
                        if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                            categoryViewEvent.invoke();
                        }
                        app.analytics.AnalyticsTracker tracker = app.analytics.AnalyticsTracker.instance;
                        String displayName = category != null ? category.getDisplayName() : null;
                        String displayName2 = parentCategory != null ? parentCategory.getDisplayName() : null;
                        if (clickedSubcategory != null) {
                            str = clickedSubcategory.getDisplayName();
                        }
                        // Display names are passed outermost first ($category, $parentCategory,
                        // then the clicked subcategory), each one null when its source is null.
                        tracker.trackCategorySelected(displayName, displayName2, str);
                    }
                }
            }
        }
    }
}
