/*
 * Handles a tap on a top-level category tab in UnsectionedProductsFragment. Work starts only when
 * the tab's category id differs from the id selected in the view model. It then updates the
 * selection and builds lowercase, underscore-joined names for a CRM category-view event and for
 * analytics. Next it redraws the tabs and, if the newly selected category is adult-restricted,
 * applies the age gate. Without a birth date the gate opens BirthDateDialog with
 * BirthDateConfirmAction and BirthDateCancelAction; with one, it applies their age rules directly.
 * The view model's selection and filter, ToastHolder.currentToast and MixCache are state shared
 * with those classes.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

/**
 * Reacts to a top-level category tab. Only onTabSelected does any work; onTabReselected and
 * onTabUnselected do nothing.
 */
public final class CategoryTabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    /**
     * The parent whose subcategories the tabs show; it may be null.
     */
    public final com.caltanor.core.products.model.Category $category;
    /**
     * Holds the fragment, not its view model; every view-model call goes through getViewModel().
     */
    public final app.order.UnsectionedProductsFragment $viewModel;

    public CategoryTabSelectedListener(com.caltanor.core.products.model.Category category, app.order.UnsectionedProductsFragment fragment) {
        super();
        $category = category;
        $viewModel = fragment;
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // A null tab does nothing.
        if (tab != null) {
            List<com.caltanor.core.products.model.Category> subcategories;
            com.caltanor.core.products.model.Category parentCategory = $category;
            app.order.UnsectionedProductsFragment parentFragment = $viewModel;
            com.caltanor.core.products.model.Category category = null;
            Integer integer = null;
            // The tab carries its subcategory (CategoryTabsUpdater), as the tabs may leave out
            // restricted ones. A null parent or a null list gives a null category.
            com.caltanor.core.products.model.Category category2 = (parentCategory == null || (subcategories = parentCategory.getSubcategories()) == null) ? null : (com.caltanor.core.products.model.Category) tab.getTag();
            List<com.caltanor.core.products.model.Category> subcategories2 = parentCategory == null ? null : parentCategory.getSubcategories();
            // integer is the tapped category's id; it stays null when there is no parent, no list
            // or no tag.
            if (subcategories2 != null && (category = category2) != null) {
                integer = Integer.valueOf(category.getId());
            }
            com.caltanor.core.products.model.Category selectedCategory = (com.caltanor.core.products.model.Category) parentFragment.getViewModel().getSelectedCategoryLiveData().getValue();
            // Both ids are boxed and may be null. Selection, events and the age check run only
            // when Intrinsics.areEqual returns false for them.
            if (!Intrinsics.areEqual(integer, selectedCategory == null ? null : Integer.valueOf(selectedCategory.getId()))) {
                // The selection is set before the events and updateCategoryTabs run. The age check
                // later re-reads the value from LiveData instead of using category2.
                parentFragment.getViewModel().setSelectedCategory(category2);
                String str = null;
                String parentName;
                String filteredParentName;
                if (parentCategory != null && (parentName = parentCategory.getName()) != null) {
                    // Example: a parent named "Cold Drinks" becomes "cold_drinks", lowercased with
                    // the device locale.
                    filteredParentName = StringsKt.replace(parentName.toLowerCase(Locale.getDefault()), " ", "_", false);
                } else {
                    filteredParentName = null;
                }
                String subcategoryName;
                String filteredSubcategoryName;
                if (category2 != null && (subcategoryName = category2.getName()) != null) {
                    // The subcategory name is only lowercased here; its spaces become underscores
                    // in the join below.
                    filteredSubcategoryName = subcategoryName.toLowerCase(Locale.getDefault());
                } else {
                    filteredSubcategoryName = null;
                }
                // Parent "Cold Drinks" with subcategory "Soda Cans" gives "cold_drinks_soda_cans".
                String filteredCategoryName = StringsKt.replace(filteredParentName + "_" + filteredSubcategoryName,
                        " ", "_", false);
                // The joined name is never null, so listOfNotNull keeps one entry when the parent
                // name is null and two otherwise.
                List<String> categories = CollectionsKt.listOfNotNull(new String[] {filteredParentName, filteredCategoryName});
                // Both the event and the analytics call are skipped when the CRM module is absent.
                if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                    Function0<Unit> categoryViewEvent = new app.recommendation.CategoryViewEvent(categories);
                    if (app.recommendation.BrandCache.hasModule(com.caltanor.core.model.brand.Module.CRM)) {
                        categoryViewEvent.invoke();
                    }
                    app.analytics.AnalyticsTracker tracker = app.analytics.AnalyticsTracker.instance;
                    String displayName = parentCategory != null ? parentCategory.getDisplayName() : null;
                    if (category2 != null) {
                        str = category2.getDisplayName();
                    }
                    // Only two levels are reported here, so the third slot is null.
                    // SubcategoryTabListener fills all three.
                    tracker.trackCategorySelected(displayName, str, null);
                }
                // The tabs are redrawn for the new category before the age check runs.
                parentFragment.updateCategoryTabs(category2);
                com.caltanor.core.products.model.Category category3 = (com.caltanor.core.products.model.Category) parentFragment.getViewModel().getSelectedCategoryLiveData().getValue();
                boolean adultRestricted = false;
                if (category3 != null) {
                    Boolean restricted = category3.getAdultRestricted();
                    if (restricted != null) {
                        // A null flag counts as not restricted, so no age check happens.
                        adultRestricted = restricted;
                    }
                }
                if (adultRestricted) {
                    com.caltanor.core.model.UserProfile it = com.caltanor.core.model.UserProfile.Companion.current();
                    // With no stored birth date, the decision passes to the dialog. Its confirm
                    // and cancel actions apply the same age bounds as the branches below.
                    if (it.getBirthDate() == null) {
                        FragmentActivity activity = parentFragment.getActivity();
                        if (activity != null) {
                            new app.checkout.BirthDateDialog(activity,
                                    new app.order.BirthDateConfirmAction(activity, category3, parentFragment),
                                    new app.order.BirthDateCancelAction(parentFragment)).show();
                        }
                    } else {
                        int age = it.getAge();
                        // The bounds match BirthDateConfirmAction. Under 15 warns, resets MixCache
                        // and finishes the activity. From 15 to 17 warns and clears the filter. At
                        // 18 or older the selection stays, with no message.
                        if (age < 15) {
                            FragmentActivity activity2 = parentFragment.getActivity();
                            // Each age branch does nothing when getActivity() returns null.
                            if (activity2 != null) {
                                android.widget.Toast toast = app.analytics.ToastHolder.currentToast;
                                if (toast != null) {
                                    toast.cancel();
                                }
                                app.analytics.ToastHolder.currentToast = null;
                                android.widget.Toast it2 = android.widget.Toast.makeText(activity2, activity2.getString(caltanor.fgl.com.cosmossupermercado.R.string.age_15_restriction_warning), 1);
                                app.analytics.ToastHolder.currentToast = it2;
                                if (it2 != null) {
                                    it2.show();
                                }
                                app.recommendation.MixCache.instance.reset();
                                activity2.finish();
                            }
                        } else if (age < 18) {
                            FragmentActivity activity3 = parentFragment.getActivity();
                            if (activity3 != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("A categoria ");
                                String restrictedName;
                                // category3 is not null here, since adultRestricted was read from
                                // it; only a null display name gives an empty name.
                                if (category3 == null || (restrictedName = category3.getDisplayName()) == null) {
                                    restrictedName = "";
                                }
                                stringBuilder.append(restrictedName);
                                stringBuilder.append(" não é permitida para menores de 18 anos");
                                String stringBuilder2 = stringBuilder.toString();
                                android.widget.Toast toast2 = app.analytics.ToastHolder.currentToast;
                                if (toast2 != null) {
                                    toast2.cancel();
                                }
                                app.analytics.ToastHolder.currentToast = null;
                                android.widget.Toast it3 = android.widget.Toast.makeText(activity3, stringBuilder2, 1);
                                app.analytics.ToastHolder.currentToast = it3;
                                if (it3 != null) {
                                    it3.show();
                                }
                                // The activity stays open in this branch; only the category filter
                                // is reset to the empty category.
                                parentFragment.getViewModel().setCategoryFilter(com.caltanor.core.products.model.Category.Companion.empty());
                            }
                        }
                    }
                }
            }
        }
    }
}
