/*
 * Inflates the sectioned products layout, looks up each required child view by id into a
 * FragmentOrderDetailBinding, and throws naming the first id it cannot find. Once bound, it
 * subscribes to the view model's products, loading, errors, selected section, banners and pending
 * payment data, passing each value to a matching show or hide method. It may also start the Play
 * in-app review flow when local storage says a store review is pending and the rating modal flag
 * is off. The list's scroll position is captured in onPause and reapplied, then cleared, in
 * onResume.
 */
package app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.config.AppContext
import app.databinding.order.FragmentOrderDetailBinding
import app.listeners.ReviewFlowListener
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.caltanor.core.enums.BannerKind
import com.caltanor.core.views.SpinnerView
import com.uzairiqbal.circulartimerview.CircularTimerView
import caltanor.fgl.com.cosmossupermercado.R

/**
 * binding is assigned only inside onCreateView, so refreshAdapter, onPause and onResume must not
 * run before it or the lateinit access throws.
 */
class SectionedProductsFragment : BaseProductsFragment() {
    companion object {
        const val INITIAL_INDEX = 0
        const val INIT_MARKER = 0
    }

    // What BannerClickHandler opens for each banner kind: 1 a flipbook, 2 the banner's products
    object WhenMappings {
        @JvmField
        val `$SwitchMap$com$caltanor$core$enums$BannerKind` = IntArray(BannerKind.values().size).also {
            it[BannerKind.FLIPBOOK.ordinal] = 1
            it[BannerKind.PRODUCTS.ordinal] = 2
        }
    }

    lateinit var binding: FragmentOrderDetailBinding
    @JvmField
    var sectionIndex = INITIAL_INDEX
    /**
     * Holds the first visible adapter position from the last pause; 0 means the top of the list.
     */
    var savedScrollPosition = 0

    override fun refreshAdapter() {
        // If no adapter has been set yet, the null-safe call skips the refresh; otherwise every
        // bound row is rebound, not just changed ones.
        val adapter = binding.productsRecyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater argument is not used; with a null parent and no attach, the root gets no
        // layout params from the container.
        val view = this.layoutInflater.inflate(R.layout.sectioned_products_fragment, null, false)

        // Guarda o id do view obrigatório que está sendo procurado
        var missingId = R.id.aboveLine
        // Each lookup that finds nothing exits this labeled block early with missingId still
        // holding that id, so code after the block runs only on failure.
        run bind@{
            val aboveLine =
                ViewBindings.findChildViewById<View>(view, R.id.aboveLine) ?: return@bind
            missingId = R.id.activityIndicator
            val activityIndicator =
                ViewBindings.findChildViewById<SpinnerView>(view, R.id.activityIndicator) ?: return@bind
            missingId = R.id.aproveButton
            val aproveButton =
                ViewBindings.findChildViewById<Button>(view, R.id.aproveButton) ?: return@bind
            missingId = R.id.bannersViewPager
            val bannersViewPager =
                ViewBindings.findChildViewById<ViewPager2>(view, R.id.bannersViewPager) ?: return@bind
            missingId = R.id.belowLine
            val belowLine =
                ViewBindings.findChildViewById<View>(view, R.id.belowLine) ?: return@bind
            missingId = R.id.captureUpContainer
            val captureUpContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.captureUpContainer) ?: return@bind
            missingId = R.id.captureUpPriceTextView
            val captureUpPriceTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.captureUpPriceTextView) ?: return@bind
            missingId = R.id.copyCodeContainer
            val copyCodeContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.copyCodeContainer) ?: return@bind
            missingId = R.id.copyCodeEditText
            val copyCodeEditText =
                ViewBindings.findChildViewById<Button>(view, R.id.copyCodeEditText) ?: return@bind
            missingId = R.id.copyCodeImageView
            val copyCodeImageView =
                ViewBindings.findChildViewById<ImageButton>(view, R.id.copyCodeImageView) ?: return@bind
            missingId = R.id.orderIdTextView
            val orderIdTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.orderIdTextView) ?: return@bind
            missingId = R.id.orderIdTitle
            val orderIdTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.orderIdTitle) ?: return@bind
            missingId = R.id.paymentNotConcludedContainer
            val paymentNotConcludedContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.paymentNotConcludedContainer)
                    ?: return@bind
            missingId = R.id.pixAndCaptureUpContainer
            val pixAndCaptureUpContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pixAndCaptureUpContainer)
                    ?: return@bind
            missingId = R.id.pixContainer
            val pixContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pixContainer) ?: return@bind
            missingId = R.id.pixHowToPayText
            val pixHowToPayText =
                ViewBindings.findChildViewById<TextView>(view, R.id.pixHowToPayText) ?: return@bind
            missingId = R.id.pixPaymentTitle
            val pixPaymentTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.pixPaymentTitle) ?: return@bind
            missingId = R.id.productsRecyclerView
            val productsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.productsRecyclerView) ?: return@bind
            missingId = R.id.refuseButton
            val refuseButton =
                ViewBindings.findChildViewById<Button>(view, R.id.refuseButton) ?: return@bind
            missingId = R.id.tabLayout
            val tabLayout =
                ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout) ?: return@bind
            missingId = R.id.timer
            val timer =
                ViewBindings.findChildViewById<CircularTimerView>(view, R.id.timer) ?: return@bind
            missingId = R.id.timerContainer
            val timerContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.timerContainer) ?: return@bind
            missingId = R.id.timerText
            val timerText =
                ViewBindings.findChildViewById<TextView>(view, R.id.timerText) ?: return@bind
            missingId = R.id.titleAndImageContainer
            val titleAndImageContainer =
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.titleAndImageContainer)
                    ?: return@bind
            missingId = R.id.topContainer
            val topContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topContainer) ?: return@bind

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            binding = FragmentOrderDetailBinding(
                view as ConstraintLayout,
                aboveLine, activityIndicator, aproveButton, bannersViewPager, belowLine,
                captureUpContainer, captureUpPriceTextView, copyCodeContainer, copyCodeEditText,
                copyCodeImageView, orderIdTextView, orderIdTitle, paymentNotConcludedContainer, pixAndCaptureUpContainer,
                pixContainer, pixHowToPayText, pixPaymentTitle, productsRecyclerView, refuseButton,
                tabLayout, timer, timerContainer, timerText,
                titleAndImageContainer, topContainer
            )

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are registered again on each new view.
            viewModel.products.observe(viewLifecycleOwner) { showProducts(it) }

            viewModel.loading.observe(viewLifecycleOwner) {
                // Comparing with true means both false and a null value hide the indicator.
                if (it == true) showAcceptingProducts() else hideAcceptingProducts()
            }

            viewModel.errors.observe(viewLifecycleOwner) { showError(it) }

            viewModel.selectedSection.observe(viewLifecycleOwner) { showSectionTabs(it) }

            viewModel.banners.observe(viewLifecycleOwner) { showBanners(it) }

            viewModel.pendingPayment.observe(viewLifecycleOwner) { showPendingPayment(it) }

            // Pede a avaliação na loja quando há uma pendente e o modal próprio não deve aparecer
            if (!AppContext.getLocalStorage().getBoolean("SHOW_RATING_MODAL") &&
                AppContext.getLocalStorage().getBoolean("PENDING_STORE_REVIEW")
            ) {
                val hostActivity = activity
                // If the fragment has no host activity, the review request is skipped, but the
                // flag below is still written.
                if (hostActivity != null) {
                    val manager = ReviewManagerFactory.create(hostActivity)
                    val request = manager.requestReviewFlow()
                    // requestReviewFlow is asynchronous; its outcome reaches ReviewFlowListener,
                    // which receives the fragment, activity and manager.
                    request.addOnCompleteListener(ReviewFlowListener(this, hostActivity, manager))
                }
                // Written whether or not a request was made or succeeds; PENDING_STORE_REVIEW is
                // left unchanged, so this check repeats on every onCreateView.
                AppContext.getLocalStorage().put("USER_HAS_RATED", true)
            }

            return binding.root
        }

        // getResourceName gives the full package:type/name form, so the message names the exact
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        // Saved before super.onPause so the position reflects the list as the user left it.
        saveScrollPosition()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restored after super.onResume, once the fragment is active again.
        restoreScrollPosition()
    }

    private fun saveScrollPosition() {
        // The cast requires a LinearLayoutManager; a row only partly on screen still counts as the
        // first visible one.
        savedScrollPosition =
            (binding.productsRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun restoreScrollPosition() {
        (binding.productsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
            savedScrollPosition
        )
        // Reset so a later resume without a pause starts at the top; for example, pausing at row
        // 12 scrolls to 12 on resume, then stores 0.
        savedScrollPosition = 0
    }
}
