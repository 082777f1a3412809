/*
 * Shows a swipeable pager of products with cart controls, a grid of related products and an
 * information tab. The intent takes one of two paths through onCreate: with a Mix and a position
 * the pager is built at once; with a market deeplink parameter the market is first confirmed or
 * switched, and the product is then fetched by id or barcode and handed to result callbacks. Each
 * page selection logs analytics, may post a view event, refreshes the cart views and loads related
 * products, either from an external recommendation service or from the app API. Almost every
 * method indexes products with viewPager.currentItem, so products must be filled before those
 * methods run. The methods also share BrandCache.currentMarket, AppContext.uniqueDeviceId, the
 * CartManager singleton and the canAddToCart flag.
 */
package com.caltanor.core.activities

import androidx.core.content.ContextCompat
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.httpGet
import com.google.gson.GsonBuilder

import accessibility.AlertReporter
import ui.adapter.DisplayMode
import ui.adapter.MixAdapter
import ui.adapter.ProductPagerAdapter
import app.analytics.AnalyticsTracker
import app.analytics.ToastHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.network.ApiClientHolder
import app.config.AppConfig
import app.config.AppContext
import app.auth.PhoneAuthActivity
import app.ui.callbacks.DialogClickAction as AddToListClickListener
import callbacks.CancelDialogListener
import app.recommendation.PaymentDialogClickListener
import app.ui.callbacks.DragDropListener
import callbacks.KeepMarketCallback
import app.ui.callbacks.MarkerSetupAction
import app.ui.callbacks.MarkerSetupAction2
import app.ui.callbacks.ParameterNullCheck3
import app.ui.callbacks.ProductDetailDialogAction
import app.ui.callbacks.ProductDetailLoadCallback
import app.ui.callbacks.ProductDetailDialogAction as PromotionCheckCallback
import app.ui.callbacks.RefreshProductsCallback as RelatedProductCartCallback
import app.ui.callbacks.ResultRunnable
import callbacks.SwitchMarketCallback
import app.cart.CartManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.caltanor.core.enums.KindForPromotionCalculation
import com.caltanor.core.enums.OrderItemOrigin
import com.caltanor.core.model.Market
import com.caltanor.core.model.brand.Module
import com.caltanor.core.model.impulse.ImpulseRecommendation
import com.caltanor.core.products.activities.ProductsActivity
import com.caltanor.core.products.model.Category
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import com.caltanor.core.singletons.CurrentOrder
import databinding.ProductDetailActivityBinding
import app.checkout.LoadingDialog
import app.util.text.HttpRequestBuilder
import app.util.text.RequestExecutor
import app.util.text.TextStyleHelper
import pricing.PriceFormatter
import app.recommendation.BrandCache
import app.recommendation.CommonEventParams
import helpers.DeliveryMethodHolder
import app.ui.callbacks.DialogClickListener
import app.recommendation.DiscardEventCallbackC
import helpers.MarketRecoveryCallback
import app.recommendation.FullImpulseLoader as RecommendationCallback
import app.recommendation.RecommendationParams
import input.AmountEditorActionListener
import listeners.WeekdaysChangeListener
import caltanor.fgl.com.cosmossupermercado.R
import org.json.JSONObject
import app.dialog.ProgressDialogHolder
import tabs.TabConfigurator
import java.util.UUID

/**
 * Product detail screen built on PhoneAuthActivity. Its savePhoneNumber override opens the product
 * lists dialog once a phone number has been saved.
 */
class
ProductDetailActivity :
    PhoneAuthActivity() {
  lateinit var binding: ProductDetailActivityBinding
  // Order origin passed to CartManager when the pager's own add and amount controls change the
  // cart. onCreate defaults it to SEE_MORE when the intent has no "origin" extra.
  @JvmField var origin: OrderItemOrigin? = null
  var category: Category? = null
  var pagerAdapter: ProductPagerAdapter? = null
  // Products shown by the pager, in page order. The pager's current item is used as an index into
  // this list.
  @JvmField var products = mutableListOf<Product>()
  // Related mixes shown in the grid. The list is handed to MixAdapter in setupRelatedProducts.
  @JvmField var mixes = arrayListOf<Mix>()
  // Recommendation lists used in two places: loadRecommendations sends their product ids to the
  // API, and a grid click looks up the clicked product in them to send its tracking and click
  // URLs.
  @JvmField var crossSellRecommendations: List<ImpulseRecommendation>? = null
  @JvmField var upsellRecommendations: List<ImpulseRecommendation>? = null
  // Guards the buy-X-get-Y promotion check. It is set to false when a check is sent, and no new
  // check starts while it stays false.
  var canAddToCart = true

  @SuppressLint("NotifyDataSetChanged")
  fun setupPager() {
    // category must be non-null here. onCreate replaces a missing extra with Category.getDefault()
    // before any path reaches this call.
    pagerAdapter = ProductPagerAdapter(this.products, category!!)
    binding.viewPager.adapter = pagerAdapter
    pagerAdapter?.notifyDataSetChanged()

    // Links the tab strip to the pager so there is one tab per product page, each styled by
    // TabConfigurator.INSTANCE.
    TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator.INSTANCE)
            .attach()

    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        val pageProduct = products[position]
        val tracker = AnalyticsTracker
        // Use the cached market, or restore it from the stored preferences
        var market: Market? = null
        // Reads the market from the cache first. When the cache is empty it parses the JSON stored
        // under "CURRENT_MARKET_V7". An empty stored value leaves market null, and a parse error
        // also clears the cache, so the events below send an empty market name.
        if (BrandCache.currentMarket == null) {
          try {
            val storedPrefs = AppContext.prefs()
            if (storedPrefs.getString("CURRENT_MARKET_V7").isNotEmpty()) {
              BrandCache.currentMarket = GsonBuilder().create().fromJson(storedPrefs.getString("CURRENT_MARKET_V7"), Market::class.java)
              market = BrandCache.currentMarket
            }
          } catch (e: Exception) {
            BrandCache.currentMarket = null
          }
        } else {
          market = BrandCache.currentMarket
        }
        // Three analytics events share the same market name, product description and id, and a
        // fixed "BRL" currency. A null description is sent as an empty string.
        tracker.logFacebookEvent(this@ProductDetailActivity, "fb_mobile_content_view", pageProduct.price, mapOf(Pair("Mercado", market?.name
                ?: ""), Pair("Plataforma", "android"), Pair("fb_content", pageProduct.description
                ?: ""), Pair("fb_currency", "BRL"), Pair("fb_content_type", "product"), Pair("fb_content_id", pageProduct.id)))
        tracker.logFirebaseEvent("select_content", mapOf(Pair("Mercado", market?.name
                ?: ""), Pair("Plataforma", "android"), Pair("content", pageProduct.description
                ?: ""), Pair("currency", "BRL"), Pair("content_type", "product"), Pair("item_id", pageProduct.id), Pair("price", pageProduct.price)))
        tracker.logAppsFlyerEvent(this@ProductDetailActivity, "af_content_view", mapOf(Pair("Mercado", market?.name
                ?: ""), Pair("Plataforma", "android"), Pair("af_content", pageProduct.description
                ?: ""), Pair("af_currency", "BRL"), Pair("af_content_type", "product"), Pair("af_content_id", pageProduct.id), Pair("af_price", pageProduct.price)))
        val pageProduct2 = products[position]
        // With the CRM module enabled, a product view event is posted as JSON. It holds the
        // product id as a string, the price and the common parameters, and its response goes to
        // DiscardEventCallbackC.
        if (BrandCache.hasModule(Module.CRM)) {
          val eventParams = mutableMapOf<String, Any?>(Pair("pid", pageProduct2.productId.toString()), Pair("price", pageProduct2.price))
          eventParams.putAll(CommonEventParams.buildCommonParams(CommonEventParams.instance) as Map<String, Any?>)
          val body = JSONObject(eventParams.toMap()).toString()
          RequestExecutor.enqueue(HttpRequestBuilder.request("https://collect.chaordicsystems.com/v7/events/views/product", Method.POST).body(body), DiscardEventCallbackC.instance)
        }
        // The amount field, the totals and the wholesale label are redrawn for the newly selected
        // product.
        refreshCartUi()
        updateWholesaleLabel()
        // With the ADS or CRM module, related products come from the external recommendation
        // service. That request carries the product id, name=product, the extra recommendation
        // parameters and an x-user-id header. Without either module, they come from the app API
        // through loadRecommendations.
        if (BrandCache.hasModule(Module.ADS) || BrandCache.hasModule(Module.CRM)) {
          val productId = products[binding.viewPager.currentItem].productId
          val callback = ProductDetailLoadCallback(this@ProductDetailActivity)
          val url = "https://recs.chaordicsystems.com/v0/pages/recommendations?productId=$productId"
          val list = mutableListOf<Pair<String, Any?>>(Pair("name", "product"))
          list.addAll(RecommendationParams.buildRecommendationParams())
          val request = HttpRequestBuilder.request(url, params = list).header("Accept-Encoding", "gzip")
          // Create and store a device id on first use
          if (AppContext.uniqueDeviceId == null) {
            // The device id is read from preferences first. A new random UUID is generated and
            // saved only when nothing is stored, so the same id is reused across launches.
            AppContext.uniqueDeviceId = AppContext.prefs().getString("UNIQUE_DEVICE_ID")
            if (AppContext.uniqueDeviceId.isNullOrEmpty()) {
              AppContext.uniqueDeviceId = UUID.randomUUID().toString()
              AppContext.prefs().putString("UNIQUE_DEVICE_ID", AppContext.uniqueDeviceId ?: "")
            }
          }
          RequestExecutor.enqueue(request.header("x-user-id", AppContext.uniqueDeviceId ?: ""), RecommendationCallback(callback))
        } else {
          loadRecommendations()
        }
      }

    })
    // A single product needs no page tabs, so the strip is hidden when there are 0 or 1 products.
    binding.tabLayout.visibility = if (products.size <= 1) View.GONE else View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater
            .inflate(R.layout.product_detail_activity, null, false)
    binding = ProductDetailActivityBinding.bind(view)
    setContentView(binding.root)

    category = intent.extras?.get("category") as Category?
    if (category == null) category = Category.getDefault()
    origin = intent.extras?.get("origin") as OrderItemOrigin?
    if (origin == null) origin = OrderItemOrigin.SEE_MORE
    // A market parameter marks a deeplink launch. In that case the product is loaded later and the
    // pager is not set up here.
    if (getMarketParam() != null) {
      // The warning appears only when a current market exists, the deeplink names a different
      // market, and the cart is not empty. Example: deeplink "12", current market "7" and two cart
      // items give the dialog; with an empty cart, ensureMarketSelected runs directly.
      val shouldShowDeeplinkDialog =
              BrandCache.getMarket()?.id != null && getMarketParam() != BrandCache.getMarket()?.id && CartManager.getInstance().items.isNotEmpty()
      if (shouldShowDeeplinkDialog) {
        val message = getString(R.string.deeplink_warning)
        val positiveText = getString(R.string.go_to_another_market)
        val negativeText = getString(R.string.continue_on_same_market)
        val onPositive = SwitchMarketCallback(this)
        val onNegative = KeepMarketCallback(this)
        // No dialog is built while the activity is finishing.
        if (!isFinishing) {
          val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
          builder.setTitle(null as CharSequence?)
          builder.setMessage(message)
          // Each choice is wrapped in a PaymentDialogClickListener along with a distinct number, 1
          // for switching and 2 for keeping the market.
          builder.setPositiveButton(positiveText, PaymentDialogClickListener(onPositive, 1))
          builder.setNegativeButton(negativeText, PaymentDialogClickListener(onNegative, 2))
          builder.create().show()
          try {
            // The message is also passed to AlertReporter. Any exception from that call is printed
            // and ignored, so the dialog stays shown.
            AlertReporter.report(this, message)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      } else {
        ensureMarketSelected()
      }
    } else {
      // Retrieve the current position in the product pager
      val startingPosition = intent.extras?.getInt("position") ?: 0

      // Extract the mix object from intent extras
      val mix = intent.extras?.get("mix") as Mix
      // Launches without a deeplink must carry a "mix" extra, because the non-null cast throws
      // when it is absent.
      this.products.addAll(mix.products)

      // Initialize the pager with the prepared product list
      setupPager()

      // Set the initial product to display based on the position from intent
      binding.viewPager.currentItem = startingPosition

      // Set up UI components for recommended/related products
      setupRelatedProducts()

      // The cart button's drag listener is attached only on this path. On the deeplink path
      // nothing here calls setupDragListener.
      setupDragListener()
    }
  }

  // Builds the related-products grid with three callbacks (open, add, remove) and sets up the
  // amount field and the "See more" and information tabs for the product that is current at call
  // time.
  fun setupRelatedProducts() {
    // Initialize the Mix adapter with click listeners for related products
    val adapter =
            MixAdapter(
      this.mixes,
      DisplayMode.GRID,
      category!!,
      { mix, position ->
        val intent = Intent(this@ProductDetailActivity, ProductDetailActivity::class.java)
        // A grid click opens another ProductDetailActivity. It shows the clicked mix at the
        // clicked position, with the same category and a SEE_MORE origin.
        intent.putExtra("mix", mix)
        intent.putExtra("position", position)
        intent.putExtra("category", this@ProductDetailActivity.category)
        intent.putExtra("origin", OrderItemOrigin.SEE_MORE)
        // Recommendations are matched by converting their productId to Int and comparing it with
        // the clicked product's productId. firstOrNull returns null for a product that was not
        // recommended, and every tracking block below is then skipped.
        val crossSellRecommendation = this@ProductDetailActivity.crossSellRecommendations?.firstOrNull { it.productId.toInt() == mix.products[position].productId }
        val upSellRecommendation = this@ProductDetailActivity.upsellRecommendations?.firstOrNull { it.productId.toInt() == mix.products[position].productId }
        // For a recommended product the tracking URL is fetched with the device id header, and the
        // plain click URL is fetched without it. Cross-sell and upsell entries are handled the
        // same way.
        crossSellRecommendation?.trackingUrl?.let { trackingUrl ->
          val request = trackingUrl.httpGet()
          if (AppContext.uniqueDeviceId == null) {
            AppContext.uniqueDeviceId = AppContext.prefs().getString("UNIQUE_DEVICE_ID")
            if (AppContext.uniqueDeviceId.isNullOrEmpty()) {
              AppContext.uniqueDeviceId = UUID.randomUUID().toString()
              AppContext.prefs().putString("UNIQUE_DEVICE_ID", AppContext.uniqueDeviceId ?: "")
            }
          }
          val trackedRequest = request.header("x-user-id", AppContext.uniqueDeviceId ?: "")
          if (trackedRequest != null) {
            RequestExecutor.send(trackedRequest, MarkerSetupAction.INSTANCE)
          }
        }
        crossSellRecommendation?.url?.let {
          RequestExecutor.send(it.httpGet(), MarkerSetupAction2.INSTANCE)
        }
        upSellRecommendation?.trackingUrl?.let { trackingUrl ->
          val request = trackingUrl.httpGet()
          if (AppContext.uniqueDeviceId == null) {
            AppContext.uniqueDeviceId = AppContext.prefs().getString("UNIQUE_DEVICE_ID")
            if (AppContext.uniqueDeviceId.isNullOrEmpty()) {
              AppContext.uniqueDeviceId = UUID.randomUUID().toString()
              AppContext.prefs().putString("UNIQUE_DEVICE_ID", AppContext.uniqueDeviceId ?: "")
            }
          }
          val trackedRequest = request.header("x-user-id", AppContext.uniqueDeviceId ?: "")
          if (trackedRequest != null) {
            RequestExecutor.send(trackedRequest, ParameterNullCheck3.instance)
          }
        }
        upSellRecommendation?.url?.let {
          RequestExecutor.send(it.httpGet(), MarkerSetupAction2.INSTANCE)
        }
        this@ProductDetailActivity.startActivity(intent)
      },

      { product ->
        CartManager.getInstance().addProduct(product, this@ProductDetailActivity, OrderItemOrigin.SEARCHING,
                trackingUrls = listOf(null), clickUrls = listOf(null),
                callback = RelatedProductCartCallback(this@ProductDetailActivity))
        AnalyticsTracker.logAddToCart(this@ProductDetailActivity, product)
      },
      { product ->
        CartManager.getInstance().removeProduct(product)
        // After a removal from the grid, the grid is redrawn and only the cart button total is
        // updated; the pager's own amount field is left alone.
        binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
        updateCartButton()
      }, false

    )

    // Remove default item animator to prevent visual artifacts when updating item counts
    binding.relatedProductsRecyclerView.itemAnimator = null

    // Set the RecyclerView layout manager and adapter
    binding.relatedProductsRecyclerView.layoutManager = GridLayoutManager(this, 3)
    binding.relatedProductsRecyclerView.adapter = adapter

    // The amount of products sold by weight cannot be typed in
    if (products[binding.viewPager.currentItem].amountInKilo == null) {
      binding.amountEditText.isEnabled = true
    } else {
      binding.amountEditText.isEnabled = false
    }

    // Add a text change listener to handle quantity input
    binding.amountEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      // Each keystroke sets the cart amount of the product on the current page. Empty or
      // non-numeric text, such as "" or "-", returns before touching the cart. "3" sets the amount
      // to 3, and the callback then refreshes the views.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Get the current product based on the viewPager's current position
        val product = this@ProductDetailActivity.products[binding.viewPager.currentItem]

        // Convert the input text to an integer or null if not valid
        val number = s.toString().toIntOrNull() ?: return

        // Update the product's amount in the cart
        CartManager.getInstance().setProductAmount(
          product,
          number,
          true,
          this@ProductDetailActivity,
          this@ProductDetailActivity.origin
        ) {
          this@ProductDetailActivity.refreshCartUi()
          // The promotion check is skipped when the field reads "0", which means the product is no
          // longer in the cart.
          if (binding.amountEditText.text.toString() != "0") {
            applyBuyXGetYPromotion(this@ProductDetailActivity, product)
          }
        }
      }
    })

    binding.amountEditText.setOnEditorActionListener(AmountEditorActionListener(this))

    // Update the wholesale label based on product data
    updateWholesaleLabel()

    // Get the currently selected product
    val currentProduct = this@ProductDetailActivity.products[binding.viewPager.currentItem]
    binding.infoTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.app_color))

    // Add a tab for "See more" options
    binding.infoTabLayout.newTab().apply {
      setText(R.string.see_more)
      binding.infoTabLayout.addTab(this)
    }

    // Prepare additional product information
    val tabContentDataList = mutableListOf<String>()
    // Add promotion details if available
    if (currentProduct.promotionId != null) tabContentDataList.add("<b>Promoção:</b> ${currentProduct.promotionFullDescription}")
    // Add product description if available
    if ((currentProduct.additionalInfo?.length ?: 0) > 0) tabContentDataList.add("<b>Descrição:</b> ${currentProduct.additionalInfo}")
    val tabContentData = tabContentDataList.joinToString("\n\n")

    // Add an "Information" tab if there is content
    if (tabContentData.isNotEmpty()) {
      binding.infoTabLayout.newTab().apply {
        setText(R.string.informations)
        binding.infoTabLayout.addTab(this)
      }
      // Set the text content for the scroll view
      binding.additionalInfoTextView.text = HttpRequestBuilder.fromHtml(tabContentData)
    }

    // Set up tab selection listener to toggle between views
    binding.infoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab) {}

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs are told apart by their displayed text, so these comparisons depend on the same
        // string resources used when the tabs were created.
        if (tab.text == resources.getString(R.string.see_more)) {
          // Show product list, hide information text
          binding.relatedProductsRecyclerView.visibility = View.VISIBLE
          binding.infoTabScrollView.visibility = View.GONE
        } else if (tab.text == resources.getString(R.string.informations)) {
          // Hide product list, show information text
          binding.relatedProductsRecyclerView.visibility = View.GONE
          binding.infoTabScrollView.visibility = View.VISIBLE
        }
      }
    })
  }

  /**
   * Updates the cart total, the amount field and the total price of the current product
   */
  @SuppressLint("NotifyDataSetChanged")
  fun refreshCartUi() {
    // Does nothing while products is empty, for example on a deeplink launch before the product
    // has loaded.
    if (products.isNotEmpty()) {
      val product = this@ProductDetailActivity.products[binding.viewPager.currentItem]
      binding.cartButton.text = PriceFormatter.format(CartManager.getInstance().getTotal())
      // setText is called only when the text differs. Otherwise setting the field would fire the
      // amount TextWatcher again with the same value.
      if (product.amountInCartText != binding.amountEditText.text.toString()) {
        binding.amountEditText.setText(product.amountInCartText)
      }
      binding.totalPriceLabel.text = PriceFormatter.format(product.totalInCart)
      // The accessibility event lets screen readers announce the new total.
      binding.totalPriceLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
      binding.relatedProductsRecyclerView.adapter?.notifyDataSetChanged()
      updateWholesaleLabel()
    }
  }
  // On a deeplink launch with a known market, back restarts ProductsActivity in a new, cleared
  // task, so the user lands on the product list instead of leaving the app. Every other case uses
  // the default back behaviour.
  override fun onBackPressed() {
    if (getMarketParam() != null) {
      var market: Market? = null
      if (BrandCache.currentMarket == null) {
        try {
          val storedPrefs = AppContext.prefs()
          if (storedPrefs.getString("CURRENT_MARKET_V7").isNotEmpty()) {
            BrandCache.currentMarket = GsonBuilder().create().fromJson(storedPrefs.getString("CURRENT_MARKET_V7"), Market::class.java)
            market = BrandCache.currentMarket
          }
        } catch (e: Exception) {
          BrandCache.currentMarket = null
        }
      } else {
        market = BrandCache.currentMarket
      }
      if (market != null) {
        val intent2 = Intent(this, ProductsActivity::class.java)
        intent2.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent2)
        return
      }
    }
    super.onBackPressed()
  }


  fun openCart(view: View) {
    // While an order is being edited, the cart button opens the order editing checkout instead of
    // the normal cart.
    val intent = if (CartManager.editingOrder == null)
      Intent(this, CartActivity::class.java)
    else
      Intent(this, OrderEditingCheckoutActivity::class.java)
    startActivity(intent)
  }

  // Two items are added in code, using string resource ids as their item ids, and further items
  // are inflated from R.menu.product_detail. Every click is handled by WeekdaysChangeListener.
  fun showMenu(v: View) {
    val popup = PopupMenu(this@ProductDetailActivity, v).apply {
      menu.add(R.id.group_delete, R.string.addLista, 0, R.string.addLista)
      menu.add(R.id.group_delete, R.string.addPref, 1, R.string.addPref)
    }
    val inflater = popup.menuInflater
    popup.setOnMenuItemClickListener(WeekdaysChangeListener(this))
    inflater.inflate(R.menu.product_detail, popup.menu)
    popup.show()
  }

  // The phone argument is not used here; showProductListsDialog reads the number stored under
  // "TELEFONE1".
  override fun savePhoneNumber(phoneNumber: String) {
    showProductListsDialog()
  }

  // The "loja" query parameter of the intent URI takes precedence over the "deeplink_market_id"
  // extra. A null result means the launch was not a deeplink.
  fun getMarketParam(): String? = intent?.data?.getQueryParameter("loja") ?: getDeeplinkMarketId()
  fun getDeeplinkMarketId() = intent.extras?.get("deeplink_market_id") as String?
  @SuppressLint("NotifyDataSetChanged")
  fun loadRecommendations() {
    val productId = products[binding.viewPager.currentItem].id
    val marketId = getMarketId()
    val upsellIds = upsellRecommendations?.map { it.productId.toInt() }
            ?.toIntArray() ?: intArrayOf()
    val crossSellIds = crossSellRecommendations?.map { it.productId.toInt() }
            ?.toIntArray() ?: intArrayOf()
    ApiClientHolder.getApi().getRelatedProducts(productId, upsellIds, crossSellIds, marketId) { _, relatedMixes, error ->
      this@ProductDetailActivity.runOnUiThread(ResultRunnable(error, relatedMixes, this@ProductDetailActivity))
    }
  }

  fun changeProductAmount(view: View?) {
    // Only the field's background changes; the cart is not touched.
    binding.amountEditText.background = getDrawable(R.drawable.button_outline)
  }

  fun addToCart(view: View) {
    // Adds the current page's product using the activity's origin. The callback redraws the cart
    // views first and then checks for the buy-X-get-Y promotion.
    val product = products[binding.viewPager.currentItem]
    CartManager.getInstance()
            .addProduct(
            product,
            this@ProductDetailActivity,
            origin,
            callback = {
              //Keep the screen updated
              this@ProductDetailActivity.refreshCartUi()
              applyBuyXGetYPromotion(this@ProductDetailActivity, product)
            }
        )
  }

  fun showProductListsDialog() {
    // The stored phone number is formatted before it is used to fetch the user's product lists for
    // the current market.
    val phone = HttpRequestBuilder.formatPhone(AppContext.prefs().getString("TELEFONE1"))
    ApiClientHolder.getApi()
            .getProductLists(getMarketId(), phone) { lists, errorMessage ->
              if (errorMessage != null) {
                // Any toast still held in ToastHolder is cancelled before the error toast is shown
                // and stored there, so only one of these toasts shows at a time.
                ToastHolder.currentToast?.cancel()
                ToastHolder.currentToast = null
                val toast = Toast.makeText(
                    this@ProductDetailActivity,
                    "Ocorreram erros ao carregar suas listas.",
                    Toast.LENGTH_LONG
                )
                ToastHolder.currentToast = toast
                toast.show()
              } else {
                val builder = AlertDialog.Builder(
                        this@ProductDetailActivity,
                        R.style.AppCompatAlertDialogStyle
                )
                builder.setTitle(R.string.listas)
                // List names appear as single-choice rows. Picking one is handled by
                // AddToListClickListener together with the full lists, and the positive button
                // starts creating a new list.
                val input = ArrayAdapter(
                        this@ProductDetailActivity,
                        android.R.layout.select_dialog_singlechoice,
                        lists.map { it.name })
                builder.setPositiveButton(R.string.create_list, DialogClickListener(this@ProductDetailActivity, 0))
                builder.setNegativeButton(R.string.cancelar, CancelDialogListener)
                builder.setAdapter(input, AddToListClickListener(lists, this@ProductDetailActivity))
                builder.show()
              }
            }
  }

  fun back(@Suppress("UNUSED_PARAMETER") view: View) {
    onBackPressed()
  }

  // Resolves the market in this order: the deeplink parameter, then the market of the order being
  // edited, then the cached or stored current market, and finally "". Example: with no deeplink
  // and an edited order in market 5, the result is "5".
  fun getMarketId(): String {
    // Check if we have a market ID from deeplink
    var intentParam = getMarketParam()
    if (intentParam == null) {
      // If not found, check if we have a market in the order being edited
      intentParam = CartManager.editingOrder?.marketId?.toString()
      // If still not found, use the current market
      if (intentParam == null) {
        var market: Market? = null
        if (BrandCache.currentMarket == null) {
          try {
            val storedPrefs = AppContext.prefs()
            if (storedPrefs.getString("CURRENT_MARKET_V7").isNotEmpty()) {
              BrandCache.currentMarket = GsonBuilder().create().fromJson(storedPrefs.getString("CURRENT_MARKET_V7"), Market::class.java)
              market = BrandCache.currentMarket
            }
          } catch (e: Exception) {
            BrandCache.currentMarket = null
          }
        } else {
          market = BrandCache.currentMarket
        }
        intentParam = market?.id ?: ""
      }
    }
    return intentParam
  }

  /**
   * Ensures that the market from the deeplink is selected for this activity.
   * - If this is the root activity and there's no deeplink market ID,
   *   reset the delivery method.
   * - If the market ID from the deeplink doesn't match the current market,
   *   reset the delivery method, the delivery method holder and the cart.
   * - Then recovers the market and loads the product.
   */
  fun ensureMarketSelected() {
    // Only a launch at the root of its task without a "deeplink_market_id" extra clears the
    // delivery method at this step.
    if (isTaskRoot && getDeeplinkMarketId() == null) {
      CurrentOrder.getInstance().setDeliveryMethod(null)
    }
    // A market change also clears the delivery method holder, the current order and the cart, so
    // no items from another market remain.
    if (getMarketParam() != BrandCache.getMarket()?.id) {
      CurrentOrder.getInstance().setDeliveryMethod(null)
      DeliveryMethodHolder.clear()
      // Clear the cart since we're switching to a different market
      CartManager.setCurrentOrder(null)
      CartManager.getInstance().clear()
    }
    // Show progress dialog while loading market information
    ProgressDialogHolder.currentDialog = LoadingDialog(this).apply { setCancelable(false) }
    if (!isFinishing)
      ProgressDialogHolder.currentDialog?.show()
    // The market parameter must be numeric, because toInt throws otherwise. When there is no
    // parameter, 0 is used.
    val marketId = getMarketParam()?.toInt() ?: 0
    // After the market is recovered, the product is loaded by the "produto" query id, which falls
    // back to 0 when non-numeric. Without that id it is loaded by barcode from the "produto_cb"
    // query or the "deeplink_barcode" extra, falling back to "".
    val recoveredCallback = {
      if (getProductParam(this) != null) {
        ApiClientHolder.getApi()
                .getProductsByIds(getMarketId(), intArrayOf(
                        getProductParam(this@ProductDetailActivity)?.toIntOrNull() ?: 0
                ), ProductsByIdLoadedCallback(this))
      } else {
        // Fetch product information by barcode
        ApiClientHolder.getApi().getProductByBarcode(
                getMarketId(),
                this@ProductDetailActivity.intent?.data?.getQueryParameter("produto_cb") ?: this@ProductDetailActivity.intent.extras?.get("deeplink_barcode") as String? ?: "",
                ProductsByBarcodeLoadedCallback(this)
        )
      }
    }
    // Recover market information from cache or API
    if (BrandCache.getCachedMarkets() == null) {
      // When no markets are cached, they are first loaded for the configured brand, and
      // MarketRecoveryCallback receives the market id and the same follow-up. Otherwise the cache
      // recovers the market directly.
      ApiClientHolder.getApi().loadMarkets(AppConfig.instance.config!!.brandId, MarketRecoveryCallback(marketId, recoveredCallback))
    } else {
      BrandCache.recoverMarket(marketId, recoveredCallback)
    }
  }

  fun updateCartButton() {
    binding.cartButton.text = PriceFormatter.format(CartManager.getInstance().getTotal())
    // The content description repeats the formatted total for accessibility.
    binding.cartButton.contentDescription = resources.getString(R.string.acessibilidadeCarrinhoTotal, PriceFormatter.format(CartManager.getInstance().getTotal()))
  }

  // Shows the cart amount of the current product split into packs and loose units. The label
  // appears only when the pack size is above 1, the product has a promotion and at least one unit
  // is in the cart. Example with a pack of 12: 30 gives 2 packs and 6 units, 24 gives 2 packs, and
  // 5 gives 5 units.
  fun updateWholesaleLabel() {
    val selectedProduct = products[binding.viewPager.currentItem]
    val wholesalePackAmount = selectedProduct.wholesalePackAmount ?: 1
    if (wholesalePackAmount > 1 && selectedProduct.promotionId != null && selectedProduct.amountInCart > 0) {
      val packAmount = selectedProduct.amountInCart / wholesalePackAmount
      var unitAmount = selectedProduct.amountInCart
      // With no full pack, unitAmount keeps the whole cart amount, which is always below the pack
      // size in that case.
      if (packAmount > 0)
        unitAmount %= wholesalePackAmount
      if (packAmount > 0 && unitAmount > 0) {
        binding.wholesaleAmountTextView.text = getString(R.string.boxes_and_units_amount, packAmount, unitAmount)
        TextStyleHelper.setTextWithBoldPart(binding.wholesaleAmountTextView, listOf(packAmount.toString(), unitAmount.toString()))
      } else if (packAmount > 0 && unitAmount == 0) {
        binding.wholesaleAmountTextView.text = getString(R.string.boxes_amount, packAmount)
        TextStyleHelper.setTextWithBoldPart(binding.wholesaleAmountTextView, listOf(packAmount.toString()))
      } else {
        binding.wholesaleAmountTextView.text = getString(R.string.units_amount, unitAmount)
        TextStyleHelper.setTextWithBoldPart(binding.wholesaleAmountTextView, listOf(unitAmount.toString()))
      }
      binding.wholesaleAmountTextView.visibility = View.VISIBLE
    } else binding.wholesaleAmountTextView.visibility = View.GONE
  }

  override fun onResume() {
    super.onResume()
    // The cart may have changed on another screen, so the amount and totals are redrawn each time
    // the screen returns.
    refreshCartUi()
    AnalyticsTracker.logScreenView("tela_produto", this)
  }

  fun removeFromCart(@Suppress("UNUSED_PARAMETER") v: View) {
    //get current product
    val product = products[binding.viewPager.currentItem]
    //remove it
    CartManager.getInstance().removeProduct(product)
    //update UI
    refreshCartUi()
  }

  /**
   * Sets up the drag listener of the cart button
   */
  fun setupDragListener() {
    binding.cartButton.setOnDragListener(DragDropListener(this@ProductDetailActivity))
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun applyBuyXGetYPromotion(
            activity: ProductDetailActivity,
            product: Product
    ) {
      if (product.promotionKind == "buying_x_product_take_y_product_per_z_price" &&
              product.kindForPromotionCalculation == KindForPromotionCalculation.FULL_PRICE &&
              (product.promotionTable?.get(0)?.amount ?: 0).let { it != 0 && product.amountInCart % it == 0 } && activity.canAddToCart) {

        // The flag is cleared before the request goes out, so further cart changes send no second
        // check while it stays false.
        activity.canAddToCart = false

        ApiClientHolder.getApi()
                .checkPromotion(
                        product.promotionId ?: 0,
                        product.id,
                        PromotionCheckCallback(product, activity)
                )
      }
    }

    @JvmStatic
    fun getProductParam(activity: ProductDetailActivity) =
      activity.intent?.data?.getQueryParameter("produto")
  }
}
