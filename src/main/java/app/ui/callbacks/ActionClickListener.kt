/*
 * One DialogInterface.OnClickListener serves eight dialog actions. Each public constructor fixes
 * an action code from 0 to 7 and puts its arguments into three untyped slots. onClick switches on
 * that code and casts the slots back. The branches save an address, send an order request from the
 * cart or from product detail, add a product to a list, check a six-digit password, record a
 * chosen preference option, or pass typed text to a callback. The casts in each branch must follow
 * the slot order of the matching constructor, or onClick throws a ClassCastException.
 */
package app.ui.callbacks

import android.content.DialogInterface
import app.recommendation.PreferenceStore

/**
 * `action` selects the branch in onClick, and capture1 to capture3 keep the constructor arguments
 * in the order they were passed.
 */
class ActionClickListener private constructor(
    val action: Int,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?
) : DialogInterface.OnClickListener {

    constructor(streetEditText: android.widget.EditText, numberEditText: android.widget.EditText, activity: com.caltanor.core.activities.AddressActivity) : this(0, streetEditText, numberEditText, activity)
    constructor(edt: android.widget.EditText, db: PreferenceStore, activity: com.caltanor.core.activities.CartActivity) : this(1, edt, db, activity)
    constructor(input: android.widget.EditText, product: com.caltanor.core.products.model.Product, activity: com.caltanor.core.activities.CartActivity) : this(2, input, product, activity)
    constructor(input: android.widget.EditText, product: com.caltanor.core.products.model.Product, activity: com.caltanor.core.activities.OrderEditingCheckoutActivity) : this(3, input, product, activity)
    /**
     * Unlike action 1, the activity goes into capture2 and the store into capture3, which is the
     * order branch 4 casts them back in.
     */
    constructor(edt: android.widget.EditText, activity: com.caltanor.core.activities.ProductDetailActivity, db: PreferenceStore) : this(4, edt, activity, db)
    constructor(passwordEditText: android.widget.EditText, activity: com.caltanor.core.activities.crm.LoginCRMActivity, completion: (String) -> Unit) : this(5, passwordEditText, activity, completion)
    /**
     * `onSelected` may be null, and branch 6 then skips the call.
     */
    constructor(product: com.caltanor.core.products.model.Product, cartManager: app.cart.CartManager, onSelected: (() -> Unit)?) : this(6, product, cartManager, onSelected)
    constructor(editText: android.widget.EditText, completion: ((String) -> Unit)?, context: android.content.Context) : this(7, editText, completion, context)

    /**
     * `i` is the index of the clicked button or list item. Only action 6 reads it, as the index of
     * the chosen option.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                val streetEditText = capture1 as android.widget.EditText
                val numberEditText = capture2 as android.widget.EditText
                val activity = capture3 as com.caltanor.core.activities.AddressActivity

                // Street and number are written to the current address before they are checked, so
                // even a blank entry replaces the stored values.
                com.caltanor.core.singletons.ClientAddresss.current().street = streetEditText.text.toString()
                com.caltanor.core.singletons.ClientAddresss.current().number = numberEditText.text.toString()

                // A request is made only when both fields have non-whitespace text. Otherwise the
                // user just gets a toast.
                if (!numberEditText.text.toString().isBlank() && !streetEditText.text.toString().isBlank()) {
                    val street = com.caltanor.core.singletons.ClientAddresss.current().street ?: ""
                    val number = com.caltanor.core.singletons.ClientAddresss.current().number ?: ""

                    var market: com.caltanor.core.model.Market? = null
                    // The market comes from BrandCache when it is already set. If not, the JSON
                    // stored under "CURRENT_MARKET_V7" is parsed with Gson and cached. Any parse
                    // failure clears the cache, and the market stays null.
                    if (app.recommendation.BrandCache.currentMarket == null) {
                        try {
                            val prefs = app.config.AppContext.preferences()
                            if (!prefs.get("CURRENT_MARKET_V7").isEmpty()) {
                                val json = prefs.get("CURRENT_MARKET_V7")
                                market = com.google.gson.GsonBuilder().create().fromJson<com.caltanor.core.model.Market>(json, com.caltanor.core.model.Market::class.java)
                                app.recommendation.BrandCache.currentMarket = market
                            }
                        } catch (ex: Exception) {
                            app.recommendation.BrandCache.currentMarket = null
                        }
                    }
                    // This covers the case where the cache was set before this click, because the
                    // local variable is only filled by the parse above.
                    if (app.recommendation.BrandCache.currentMarket != null) {
                        market = app.recommendation.BrandCache.currentMarket
                    }

                    // Without a market, the id is sent as "0". Action 1 sends an empty string in
                    // the same case.
                    val marketId = market?.id ?: "0"
                    val zipCode = app.util.text.HttpRequestBuilder.normalize((activity.viewBinding.searchField as android.widget.EditText).text.toString())
                    val neighborhoodId = com.caltanor.core.singletons.ClientAddresss.current().neighborhoodId
                    // If no delivery method is set on the current order, 0 is sent.
                    val deliveryMethodId = com.caltanor.core.singletons.CurrentOrder.current().deliveryMethod?.id ?: 0

                    // The loading dialog replaces whatever is in the shared ProgressDialogHolder
                    // slot. It cannot be cancelled, and it is shown only while the activity isn't
                    // finishing.
                    app.dialog.ProgressDialogHolder.currentDialog = app.checkout.LoadingDialog(activity, null, 2)
                    app.dialog.ProgressDialogHolder.currentDialog?.setCancelable(false)
                    if (!activity.isFinishing) {
                        app.dialog.ProgressDialogHolder.currentDialog?.show()
                    }

                    app.network.ApiClientHolder.api().saveAddress(street, number, neighborhoodId, zipCode, marketId, deliveryMethodId, app.ui.callbacks.DeliveryTaxAction(market, activity))
                } else {
                    // The previous toast is cancelled and cleared first, so toasts from repeated
                    // clicks don't queue up behind each other.
                    app.analytics.ToastHolder.currentToast?.cancel()
                    app.analytics.ToastHolder.currentToast = null
                    app.analytics.ToastHolder.currentToast = android.widget.Toast.makeText(activity, "Por favor, insira o número da rua.", android.widget.Toast.LENGTH_LONG)
                    app.analytics.ToastHolder.currentToast?.show()
                }
            }
            1 -> {
                val edt = capture1 as android.widget.EditText
                val db = capture2 as PreferenceStore
                val activity = capture3 as com.caltanor.core.activities.CartActivity

                // The note is trimmed, so "  sem cebola " is sent as "sem cebola".
                val observation = edt.text.toString().trim()
                val cartItems = app.cart.CartManager.instance().cartItems()

                var market: com.caltanor.core.model.Market? = null
                if (app.recommendation.BrandCache.currentMarket == null) {
                    try {
                        val prefs = app.config.AppContext.preferences()
                        if (!prefs.get("CURRENT_MARKET_V7").isEmpty()) {
                            market = com.google.gson.GsonBuilder().create().fromJson<com.caltanor.core.model.Market>(prefs.get("CURRENT_MARKET_V7"), com.caltanor.core.model.Market::class.java)
                            app.recommendation.BrandCache.currentMarket = market
                        }
                    } catch (ex: Exception) {
                        app.recommendation.BrandCache.currentMarket = null
                    }
                }
                if (app.recommendation.BrandCache.currentMarket != null) {
                    market = app.recommendation.BrandCache.currentMarket
                }
                // Here a missing market, or a market with a null id, gives an empty marketId.
                val marketId = if (market != null) market.id ?: "" else ""

                // The phone number is read from the store under "TELEFONE1" and passed through
                // HttpRequestBuilder.normalize before sending.
                val phone = app.util.text.HttpRequestBuilder.normalize(db.get("TELEFONE1"))

                app.network.ApiClientHolder.api().sendOrderRequest(marketId, observation = observation, phone = phone, items = cartItems, callback = app.ui.callbacks.SaveListResultToast(activity))
            }
            2 -> {
                val input = capture1 as android.widget.EditText
                val product = capture2 as com.caltanor.core.products.model.Product
                val activity = capture3 as com.caltanor.core.activities.CartActivity

                // The raw text of the input goes to addItem, and the whole list is then rebound
                // with notifyDataSetChanged.
                app.cart.CartManager.instance().addItem(input.text.toString(), product)
                (activity.binding.list as androidx.recyclerview.widget.RecyclerView).adapter?.notifyDataSetChanged()
            }
            3 -> {
                val input = capture1 as android.widget.EditText
                val product = capture2 as com.caltanor.core.products.model.Product
                val activity = capture3 as com.caltanor.core.activities.OrderEditingCheckoutActivity

                // Same as action 2, but the list refreshed is the one in the order-editing
                // checkout screen.
                app.cart.CartManager.instance().addItem(input.text.toString(), product)
                (activity.binding.relativeContainer as androidx.recyclerview.widget.RecyclerView).adapter?.notifyDataSetChanged()
            }
            4 -> {
                val edt = capture1 as android.widget.EditText
                val activity = capture2 as com.caltanor.core.activities.ProductDetailActivity
                val db = capture3 as PreferenceStore

                val observation = edt.text.toString().trim()
                // The order holds only the product on the pager page currently shown. Its amount
                // is at least 1, so amountInCart 0 sends 1 and amountInCart 3 sends 3.
                val product = activity.products[activity.binding.viewPager.currentItem]
                val orderItems = mapOf("product_id" to product.id, "amount" to kotlin.math.max(product.amountInCart, 1))
                val cartItems = listOf(orderItems)
                val marketId = activity.getMarketId()
                val phone = app.util.text.HttpRequestBuilder.normalize(db.get("TELEFONE1"))

                app.network.ApiClientHolder.api().sendOrderRequest(marketId, observation = observation, phone = phone, items = cartItems, callback = app.ui.callbacks.SaveListResultToast(activity))
            }
            5 -> {
                val passwordEditText = capture1 as android.widget.EditText
                val activity = capture2 as com.caltanor.core.activities.crm.LoginCRMActivity
                val completion = capture3 as (String) -> Unit

                val password = passwordEditText.text.toString()

                // The checks run in order: "" gives the fill-all-fields message, "12345" gives the
                // six-digit message, and "123456" reaches the completion. Only the length is
                // checked here.
                when {
                    password.isEmpty() -> activity.showError(activity.getString(caltanor.fgl.com.cosmossupermercado.R.string.fill_all_fields_message))
                    password.length != 6 -> activity.showError(activity.getString(caltanor.fgl.com.cosmossupermercado.R.string.password_must_have_6_digits))
                    else -> completion(password)
                }
            }
            6 -> {
                val product = capture1 as com.caltanor.core.products.model.Product
                val cartManager = capture2 as app.cart.CartManager
                val onSelected = capture3 as (() -> Unit)?

                val prefOptions = product.preferencesOptions
                // The stored text is the question, ": " and the option at index i. For example,
                // question "Size" with option "Large" at i gives "Size: Large".
                val optionText = prefOptions?.question + ": " + prefOptions?.options?.get(i)
                // The new pair keeps the second component of any existing entry for this product
                // and replaces only the first.
                val existing = cartManager.entries[product.id]
                cartManager.entries.put(product.id, Pair(optionText, existing?.second))
                // The manager is refreshed before onSelected runs, so the callback sees the
                // updated entries.
                cartManager.refresh()
                onSelected?.invoke()
            }
            7 -> {
                val editText = capture1 as android.widget.EditText
                val completion = capture2 as ((String) -> Unit)?
                val context = capture3 as android.content.Context

                val text = editText.text.toString()
                // Only an empty string is rejected. Text made only of spaces still reaches the
                // completion, unlike the isBlank check in action 0.
                if (text.isNotEmpty()) {
                    completion?.invoke(text)
                } else {
                    app.analytics.ToastHolder.currentToast?.cancel()
                    app.analytics.ToastHolder.currentToast = null
                    app.analytics.ToastHolder.currentToast = android.widget.Toast.makeText(context, context.getString(caltanor.fgl.com.cosmossupermercado.R.string.campoVazio), android.widget.Toast.LENGTH_SHORT)
                    app.analytics.ToastHolder.currentToast?.show()
                }
            }
        }
    }
}
