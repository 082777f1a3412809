/*
 * Rebuilds the tab strip of an UnsectionedProductsFragment each time it is invoked as a function.
 * It clears the TabLayout and drops age-restricted subcategories for minors. It then reports the
 * first remaining subcategory to the fragment, adds one tab per subcategory, sets tab margins and
 * reattaches a selection listener.
 */
package app.order

import com.google.android.material.tabs.TabLayout
import com.caltanor.core.model.UserProfile
import com.caltanor.core.products.model.Category
import app.util.CommonUtils
import android.view.View
import android.view.ViewGroup

class CategoryTabsUpdater(
    private val fragment: UnsectionedProductsFragment,
    private val category: Category?,
) : () -> Unit {
    override fun invoke() {
        val binding = this.fragment.binding

        // Setup tabs layout
        binding.categoriesTabLayout.visibility = View.VISIBLE
        binding.categoriesTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Old listeners are removed first and the new one is only added at the end, so building
        // and auto-selecting tabs here fires no selection callbacks.
        binding.categoriesTabLayout.clearOnTabSelectedListeners()
        binding.categoriesTabLayout.removeAllTabs()

        val profile = UserProfile.current()
        val userAge = profile.age
        val subcategories = category?.subcategories

        if (category != null && subcategories != null) {
            // Drops a subcategory only when it is adultRestricted, the profile has a birth date
            // and the age is under 18; with no birth date every subcategory is kept.
            val filteredCategories = subcategories.filterNot { subcategory ->
                profile.birthDate != null &&
                        (subcategory.adultRestricted != true || userAge < 18 || profile.birthDate == null) &&
                        subcategory.adultRestricted == true
            }

            filteredCategories.firstOrNull()?.let { firstSubcategory ->
                fragment.updateCategoryTabs(firstSubcategory)
            }

            filteredCategories.forEach { subcategory ->
                val tab = binding.categoriesTabLayout.newTab()
                tab.text = subcategory.displayName
                tab.tag = subcategory
                // Only the first tab added is selected, since tabCount is 0 just for it.
                binding.categoriesTabLayout.addTab(tab, binding.categoriesTabLayout.tabCount == 0)
            }

            filteredCategories.forEachIndexed { index, _ ->
                val tabView = (binding.categoriesTabLayout.getChildAt(0) as ViewGroup).getChildAt(index)
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(4, 0, CommonUtils.dpToPx(16, fragment.requireContext()), 0)
                tabView.requestLayout()
            }
        } else {
            // A null category or null subcategory list hides the strip, but a listener is still
            // attached below.
            binding.categoriesTabLayout.visibility = View.GONE
        }

        val currentCategory = fragment.orderViewModel.category.value
        binding.categoriesTabLayout.addOnTabSelectedListener(CategoryTabSelectedListener(currentCategory, fragment))
    }
}
