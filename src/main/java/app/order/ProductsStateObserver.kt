/*
 * Observes four kinds of value for an UnsectionedProductsFragment, with kind choosing how each
 * value is read: 0 a loading flag, 1 the product list, 2 the display mode, and anything else the
 * selected category. The first three toggle the spinner, empty text and product list, and create
 * or refresh the MixAdapter and its layout manager. The category case colors the tab strip and may
 * show a bulk warning. It then takes the subcategories from the category itself, from the API or
 * from a locally built list, with CategoryTabsUpdater drawing the tabs.
 */
package app.order

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.network.ApiClientHolder
import com.google.gson.GsonBuilder
import graphics.DrawableTintHelper

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltanor.core.model.BrandCRM
import com.caltanor.core.model.Market
import com.caltanor.core.products.model.Category
import hd.SubcategoriesCallback
import app.recommendation.PaymentDialogClickListener
import app.recommendation.BrandCache
import app.config.AppContext
import ui.adapter.DisplayMode
import ui.adapter.ItemSelectionListener
import ui.adapter.MixAdapter
import caltanor.fgl.com.cosmossupermercado.R
class ProductsStateObserver(
    private val fragment: UnsectionedProductsFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(consumer: Any?) {
        when (this.kind) {
            0 -> {
                // The cast throws if an observer of kind 0 receives anything but a non-null
                // Boolean.
                val loading = consumer as Boolean
                this.fragment.refreshAdapter()
                val binding = this.fragment.binding

                // When loading ends the empty text is left alone; the list case decides whether it
                // shows.
                if (loading) {
                    binding.spinner.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.GONE
                    binding.productsRecyclerView.visibility = View.GONE
                } else {
                    binding.productsRecyclerView.visibility = View.VISIBLE
                    binding.spinner.visibility = View.GONE
                }
            }

            1 -> {
                val items = consumer as List<*>
                val binding = this.fragment.binding

                // An empty list hides the RecyclerView but keeps any existing adapter.
                if (items.isEmpty()) {
                    binding.productsRecyclerView.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                } else {
                    binding.productsRecyclerView.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.GONE

                    val adapter = binding.productsRecyclerView.adapter
                    // Once an adapter exists, the items passed here are not handed to it again;
                    // notifyDataSetChanged only redraws from whatever list it was built with.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    } else {
                        // Both view model values must be set before the first non-empty list
                        // arrives, or the !! throws NullPointerException.
                        val category = this.fragment.orderViewModel.category.value!!
                        val displayMode = this.fragment.orderViewModel.displayMode.value!!

                        val newAdapter = MixAdapter(
                            items,
                            displayMode,
                            category,
                            ProductClickListener(this.fragment),
                            ProductLongClickListener(this.fragment),
                            MixClickListener(fragment),
                            false,
                            64
                        )
                        // Stable ids are enabled before the adapter is attached, since
                        // RecyclerView.Adapter rejects this change once it has registered
                        // observers.
                        newAdapter.setHasStableIds(true)
                        binding.productsRecyclerView.adapter = newAdapter
                    }
                }
            }

            2 -> {
                val displayMode = consumer as DisplayMode
                val context = this.fragment.activity

                // Without an attached activity the layout manager stays as it was, but the adapter
                // is still told the new mode below.
                if (context != null) {
                    this.fragment.binding.productsRecyclerView.layoutManager =
                        if (displayMode == DisplayMode.GRID) {
                            // Grid mode uses three columns; any other mode gives a vertical,
                            // non-reversed list.
                            GridLayoutManager(context, 3)
                        } else {
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        }
                }

                val adapter = this.fragment.binding.productsRecyclerView.adapter
                if (adapter is ItemSelectionListener) {
                    adapter.onSelected(displayMode)
                }
            }

            else -> {
                // A null category is allowed here; it gives the app color, and the view model's
                // category then decides the branch below.
                val category = consumer as Category?
                val binding = this.fragment.binding

                binding.categoriesTabLayout.visibility = View.VISIBLE

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // category colors must be in a form such as #RRGGBB or #AARRGGBB.
                category?.color?.let { colorString ->
                    binding.categoriesTabLayout.setBackgroundColor(Color.parseColor(colorString))
                } ?: binding.categoriesTabLayout.setBackgroundColor(
                    this.fragment.requireActivity().resources.getColor(R.color.app_color)
                )

                // The bulk check reads the view model's category rather than the observed value,
                // and the dialog is skipped when the activity is already finishing.
                if (this.fragment.orderViewModel.category.value?.isBulk == true) {
                    this.fragment.activity?.let { activity ->
                        val message = this.fragment.getString(R.string.bulkWarning)
                        if (!activity.isFinishing) {
                            AlertDialog.Builder(
                                activity,
                                R.style.AppCompatAlertDialogStyle
                            )
                                .setTitle("Aviso")
                                .setMessage(message)
                                .setPositiveButton(
                                    R.string.ok, PaymentDialogClickListener(
                                        null,
                                        3
                                    )
                                )
                                .show()

                            // Failures here are printed and swallowed so the subcategory loading
                            // below still runs.
                            try {
                                DrawableTintHelper.showMessage(
                                    activity,
                                    message
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                val viewModel = this.fragment.orderViewModel
                val tabsUpdater = CategoryTabsUpdater(this.fragment, category)
                // subcategoriesLoading stays true while one of the three branches below runs and
                // is set back to false after it returns.
                viewModel.subcategoriesLoading.value = true
                val currentCategory = viewModel.category.value

                // A category that already has subcategories uses them; a missing or non-special
                // category asks the API; the special category gets a locally built list.
                if (currentCategory != null && !currentCategory.subcategories.isNullOrEmpty()) {
                    viewModel.selectSubcategory(currentCategory.subcategories?.firstOrNull())
                    tabsUpdater()
                } else if (currentCategory == null || currentCategory.id != Category.specialCategory().id) {
                    // Cached market, read from preferences on first use
                    val market: Market? = if (BrandCache.currentMarket == null) {
                        // An empty stored string gives null without caching, so preferences are
                        // read again next time; a parse error also leaves the cache null.
                        try {
                            val preferences = AppContext.preferences()
                            if (preferences.getString("CURRENT_MARKET_V7").length == 0) {
                                null
                            } else {
                                val json = preferences.getString("CURRENT_MARKET_V7")
                                val parsed = GsonBuilder().create().fromJson(json, Market::class.java)
                                BrandCache.currentMarket = parsed
                                parsed
                            }
                        } catch (e: Exception) {
                            BrandCache.currentMarket = null
                            BrandCache.currentMarket
                        }
                    } else {
                        BrandCache.currentMarket
                    }

                    // With no market the id 0 is sent, and category id 0 is sent when there is no
                    // current category.
                    val marketId: Any = market?.id ?: 0
                    // In this branch the tab updater is not called here; it is only handed to
                    // SubcategoriesCallback together with the view model.
                    ApiClientHolder.api().fetchSubcategories(
                        marketId.toString(),
                        currentCategory?.id ?: 0,
                        SubcategoriesCallback(currentCategory, viewModel, tabsUpdater)
                    )
                } else {
                    val specialCategory = Category.specialCategory()
                    // getColor returns an ARGB int, so an opaque color such as 0xFF2196F3 becomes
                    // "#ff2196f3", an eight-digit #AARRGGBB string that Color.parseColor accepts.
                    specialCategory.color =
                        "#" + Integer.toHexString(ContextCompat.getColor(AppContext.context(), R.color.app_color))

                    // Cached brand CRM, read from the default shared preferences on first use
                    val crm: BrandCRM? = if (BrandCache.brandCrm == null) {
                        try {
                            val context = AppContext.context()
                            val sharedPreferences =
                                context.getSharedPreferences(context.packageName + "_preferences", 0)
                            val stored = sharedPreferences.getString("BRAND CRM", "")
                            // As with the market, an empty value returns null without caching, and
                            // a parse error leaves the cache null.
                            if ((stored ?: "").length == 0) {
                                null
                            } else {
                                val gson = GsonBuilder().create()
                                val json = sharedPreferences.getString("BRAND CRM", "")
                                val parsed = gson.fromJson(json ?: "", BrandCRM::class.java)
                                BrandCache.brandCrm = parsed
                                parsed
                            }
                        } catch (e: Exception) {
                            BrandCache.brandCrm = null
                            BrandCache.brandCrm
                        }
                    } else {
                        BrandCache.brandCrm
                    }

                    // Only a CRM whose crm field is "propz" adds the CRM category as a second tab;
                    // the list holds copies rather than the objects returned by specialCategory
                    // and crmCategory.
                    val subcategories = if (crm?.crm == "propz") {
                        Category.crmCategory().color =
                            "#" + Integer.toHexString(ContextCompat.getColor(AppContext.context(), R.color.app_color))
                        listOf(Category.specialCategory().copy(), Category.crmCategory().copy())
                    } else {
                        listOf(Category.specialCategory().copy())
                    }
                    // currentCategory cannot be null here, because a null category takes the API
                    // branch above.
                    currentCategory.subcategories = subcategories
                    viewModel.selectSubcategory(currentCategory.subcategories?.firstOrNull())
                    tabsUpdater()
                }
                viewModel.subcategoriesLoading.value = false
            }
        }
    }
}
