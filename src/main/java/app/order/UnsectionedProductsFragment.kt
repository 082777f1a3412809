package app.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityViewBinding
import app.util.CommonUtils
import com.google.android.material.tabs.TabLayout
import com.caltanor.core.products.model.Category
import com.caltanor.core.views.SpinnerView
import caltanor.fgl.com.cosmossupermercado.R

open class UnsectionedProductsFragment : BaseProductsFragment() {
    companion object {
        const val DEFAULT_TAB_INDEX   = 0
    }

    lateinit var binding: ActivityViewBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        val adapter = binding.productsRecyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    // -------------------------------------------------------
    // TABS DE CATEGORIAS
    // -------------------------------------------------------
    fun updateCategoryTabs(category: Category?) {
        // A null category or a null subcategory list takes the first branch and hides the tabs; an
        // empty list is hidden by the last branch.
        val subcategories = category?.subcategories
        val tabLayout = binding.filtersTabLayout

        if (subcategories == null) {
            tabLayout.visibility = View.GONE
        } else if (subcategories.isNotEmpty()) {
            tabLayout.visibility = View.VISIBLE
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

            // Limpa listeners e TODOS os tabs antes de recriar
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()

            // Tab "Todos"
            tabLayout.addTab(tabLayout.newTab().setText("Todos"))

            // Subcategorias dinâmicas
            subcategories.forEach { subcategory ->
                tabLayout.addTab(tabLayout.newTab().setText(subcategory.displayName))
            }


            // Ajustar margem entre botões
            val mainContainer = tabLayout.getChildAt(0) as ViewGroup
            for (i in subcategories.indices) {
                val tab = mainContainer.getChildAt(i)
                val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                // 16 is converted through CommonUtils.dpToPx with the fragment's context;
                // requireContext throws if the fragment is not attached.
                layoutParams.setMargins(0, 0, CommonUtils.dpToPx(16, requireContext()), 0)
                tab.requestLayout()
            }

        } else {
            tabLayout.visibility = View.GONE
        }

        // Listener para cliques
        val selectedCategory = viewModel.selectedCategory.value
        val parentCategory = viewModel.parentCategory.value

        tabLayout.addOnTabSelectedListener(
            SubcategoryTabListener(
                this,
                parentCategory,
                selectedCategory
            )
        )
    }

    // -------------------------------------------------------
    // VIEW
    // -------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater argument is not used; with a null parent and no attach, the root gets no
        // layout params from the container.
        val view = this.layoutInflater.inflate(R.layout.unsectioned_products_fragment, null, false)

        // Guarda o id do view obrigatório que está sendo procurado
        var missingId = R.id.activityIndicator
        // Any failed lookup leaves this block early with missingId set to that view, so the throw
        // below runs only on failure.
        run bind@{
            val activityIndicator =
                ViewBindings.findChildViewById<SpinnerView>(view, R.id.activityIndicator) ?: return@bind
            missingId = R.id.categoriesTabLayout
            val categoriesTabLayout =
                ViewBindings.findChildViewById<TabLayout>(view, R.id.categoriesTabLayout) ?: return@bind
            missingId = R.id.emptyTextView
            val emptyTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.emptyTextView) ?: return@bind
            missingId = R.id.filtersTabLayout
            val filtersTabLayout =
                ViewBindings.findChildViewById<TabLayout>(view, R.id.filtersTabLayout) ?: return@bind
            missingId = R.id.productsRecyclerView
            val productsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.productsRecyclerView) ?: return@bind
            missingId = R.id.topContainer
            val topContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topContainer) ?: return@bind

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = ActivityViewBinding(
                view as ConstraintLayout,
                activityIndicator,
                categoriesTabLayout,
                emptyTextView,
                filtersTabLayout,
                productsRecyclerView,
                topContainer
            )

            viewModel.products.observe(viewLifecycleOwner) { showProducts(it) }

            viewModel.loading.observe(viewLifecycleOwner) {
                // Comparing with true means both false and a null value hide the indicator.
                if (it == true) showAcceptingProducts() else hideAcceptingProducts()
            }

            viewModel.errors.observe(viewLifecycleOwner) { showError(it) }

            viewModel.selectedCategory.observe(viewLifecycleOwner) {
                // Tabs are rebuilt before the adapter refresh, so the new category's tabs exist
                // when the list redraws.
                updateCategoryTabs(it)
                refreshAdapter()
            }

            return binding.root
        }

        // getResourceName gives the full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
